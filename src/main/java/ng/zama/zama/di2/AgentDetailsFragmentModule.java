package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agentdetails.AgentDetailsFragment;

/**
 * This module tells Dagger about AgentDetailsFragment subcomponents.
 */
public abstract class AgentDetailsFragmentModule {
    /**
     * {@link AndroidInjector} for {@link AgentDetailsFragment}.
     */
    public interface Subcomponent extends AndroidInjector<AgentDetailsFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the AgentDetailsFragment before
         * build().
         */
        abstract class Builder extends AndroidInjector.Builder<AgentDetailsFragment> {}
    }
}
