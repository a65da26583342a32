package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.notifications.NotificationsFragment;

/**
 * This module tells Dagger about NotificationsFragment subcomponents.
 */
public abstract class NotificationsFragmentModule {
    /**
     * {@link AndroidInjector} for {@link NotificationsFragment}.
     */
    public interface Subcomponent extends AndroidInjector<NotificationsFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the NotificationsFragment
         * before build().
         */
        abstract class Builder extends AndroidInjector.Builder<NotificationsFragment> {}
    }
}
