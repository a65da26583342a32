package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agentproperties.AgentPropertiesFragment;

/**
 * This module tells Dagger about AgentPropertiesFragment subcomponents.
 */
public abstract class AgentPropertiesFragmentModule {
    /**
     * {@link AndroidInjector} for {@link AgentPropertiesFragment}.
     */
    public interface Subcomponent extends AndroidInjector<AgentPropertiesFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the AgentPropertiesFragment
         * before build().
         */
        abstract class Builder extends AndroidInjector.Builder<AgentPropertiesFragment> {}
    }
}
