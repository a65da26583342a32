package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.findagents.FindAgentsFragment;

/**
 * This module tells Dagger about FindAgentsFragment subcomponents.
 */
public abstract class FindAgentsFragmentModule {
    /**
     * {@link AndroidInjector} for {@link FindAgentsFragment}.
     */
    public interface Subcomponent extends AndroidInjector<FindAgentsFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the FindAgentsFragment before
         * build().
         */
        abstract class Builder extends AndroidInjector.Builder<FindAgentsFragment> {}
    }
}
