package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.findagents.FindAgentsActivity;

public abstract class FindAgentsActivitySubcomponentModule {
    /**
     * Members-injector contract for FindAgentsActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<FindAgentsActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<FindAgentsActivity> {
        }
    }
}
