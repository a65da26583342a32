package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.findagents.FindAgentsFragment;

public abstract class FindAgentsFragmentSubcomponentModule {
    /**
     * Members-injector contract for FindAgentsFragment; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<FindAgentsFragment> {
        public abstract class Builder extends AndroidInjector.Builder<FindAgentsFragment> {
        }
    }
}
