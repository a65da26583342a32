/*
 * Returns the NotificationsViewModel held by the activity's ViewModelStore, so repeated calls for
 * one activity share it and the factory runs only once.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import ng.zama.zama.ui.notifications.NotificationActivity;
import ng.zama.zama.ui.notifications.NotificationsViewModel;

abstract class NotificationsViewModelModule {
    static NotificationsViewModel provideNotificationsViewModel(
            NotificationActivity activity, ViewModelProvider.Factory factory) {
        return ViewModelProviders.of(activity, factory).get(NotificationsViewModel.class);
    }
}
