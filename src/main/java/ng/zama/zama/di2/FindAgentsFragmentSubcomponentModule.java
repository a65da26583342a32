package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.findagents.FindAgentsFragment;

public abstract class FindAgentsFragmentSubcomponentModule {
    /**
     * Members-injector contract for FindAgentsFragment; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<FindAgentsFragment> {
        public abstract class BuilderBase extends AndroidInjector.Builder<FindAgentsFragment> {
        }
    }
}
