package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agentdetails.RateAgentFragment;

/**
 * This module tells Dagger about RateAgentFragment subcomponents.
 */
public abstract class RateAgentFragmentModule {
    /**
     * {@link AndroidInjector} for {@link RateAgentFragment}.
     */
    public interface Subcomponent extends AndroidInjector<RateAgentFragment> {
        /**
         * Dagger generates this builder. The RateAgentFragment goes to seedInstance before
         * build().
         */
        abstract class Builder extends AndroidInjector.Builder<RateAgentFragment> {}
    }
}
