package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.mylistings.MyListingsFragment;

/**
 * This module tells Dagger about MyListingsFragment subcomponents.
 */
public abstract class MyListingsFragmentModule {
    /**
     * {@link AndroidInjector} for {@link MyListingsFragment}.
     */
    public interface Subcomponent extends AndroidInjector<MyListingsFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the MyListingsFragment before
         * build().
         */
        abstract class Builder extends AndroidInjector.Builder<MyListingsFragment> {}
    }
}
