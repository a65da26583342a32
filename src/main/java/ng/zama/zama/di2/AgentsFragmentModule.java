package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.myagents.AgentsFragment;

/**
 * This module tells Dagger about AgentsFragment subcomponents.
 */
public abstract class AgentsFragmentModule {
    /**
     * {@link AndroidInjector} for {@link AgentsFragment}.
     */
    public interface Subcomponent extends AndroidInjector<AgentsFragment> {
        /**
         * Dagger generates this builder. The AgentsFragment goes to seedInstance before build().
         */
        abstract class Builder extends AndroidInjector.Builder<AgentsFragment> {}
    }
}
