package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.dashboard.DashboardFragment;

/**
 * This module tells Dagger about DashboardFragment subcomponents.
 */
public abstract class DashboardFragmentModule {
    /**
     * {@link AndroidInjector} for {@link DashboardFragment}.
     */
    public interface Subcomponent extends AndroidInjector<DashboardFragment> {
        /**
         * Dagger generates this builder. The DashboardFragment goes to seedInstance before
         * build().
         */
        abstract class Builder extends AndroidInjector.Builder<DashboardFragment> {}
    }
}
