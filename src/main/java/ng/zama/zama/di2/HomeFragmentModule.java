package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.home.HomeFragment;

/**
 * This module tells Dagger about HomeFragment subcomponents.
 */
public abstract class HomeFragmentModule {
    /**
     * {@link AndroidInjector} for {@link HomeFragment}.
     */
    public interface Subcomponent extends AndroidInjector<HomeFragment> {
        /**
         * Dagger generates this builder. The HomeFragment goes to seedInstance before build().
         */
        abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
    }
}
