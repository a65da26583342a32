package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.findagents.FindAgentsActivity;

public abstract class FindAgentsActivitySubcomponentModule {
    /**
     * Members-injector contract for FindAgentsActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<FindAgentsActivity> {
        public abstract class Builder extends AndroidInjector.Builder<FindAgentsActivity> {
        }
    }
}
