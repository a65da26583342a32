package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.findagents.FindAgenciesFragment;

/**
 * This module tells Dagger about FindAgenciesFragment subcomponents.
 */
public abstract class FindAgenciesFragmentModule {
    /**
     * {@link AndroidInjector} for {@link FindAgenciesFragment}.
     */
    public interface Subcomponent extends AndroidInjector<FindAgenciesFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the FindAgenciesFragment before
         * build().
         */
        abstract class Builder extends AndroidInjector.Builder<FindAgenciesFragment> {}
    }
}
