package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.subscriptions.SubscriptionsFragment;

/**
 * This module tells Dagger about SubscriptionsFragment subcomponents.
 */
public abstract class SubscriptionsFragmentModule {
    /**
     * {@link AndroidInjector} for {@link SubscriptionsFragment}.
     */
    public interface Subcomponent extends AndroidInjector<SubscriptionsFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the SubscriptionsFragment
         * before build().
         */
        abstract class Builder extends AndroidInjector.Builder<SubscriptionsFragment> {}
    }
}
