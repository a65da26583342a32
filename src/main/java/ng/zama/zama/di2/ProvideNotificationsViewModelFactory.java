/*
 * Adapts NotificationsViewModelModule.provideNotificationsViewModel to Dagger's Factory. get()
 * hands both stored providers to a static proxy, which resolves the NotificationActivity and the
 * ViewModelProvider.Factory, fetches the ViewModel from the activity's store and rejects null. The
 * second proxy skips the provider step for callers holding the values.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.notifications.NotificationActivity;
import ng.zama.zama.ui.notifications.NotificationsViewModel;

public final class ProvideNotificationsViewModelFactory implements Factory<NotificationsViewModel> {
  /**
   * Supplies the activity that owns the ViewModel; read only inside the proxy, on each lookup.
   */
  private Provider<NotificationActivity> activityProvider;

  private Provider<ViewModelProvider.Factory> factoryProvider;

  public ProvideNotificationsViewModelFactory(
      Provider<NotificationActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ProvideNotificationsViewModelFactory create(
      Provider<NotificationActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ProvideNotificationsViewModelFactory(activityProvider, factoryProvider);
  }

  @Override
  public NotificationsViewModel get() {
    // Delegates with the providers, so nothing is resolved until this call and no result is kept.
    return proxyProvideNotificationsViewModel(activityProvider, factoryProvider);
  }

  public static NotificationsViewModel proxyProvideNotificationsViewModel(
      Provider<NotificationActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    // The activity is resolved first, then the factory. A null ViewModel throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(NotificationsViewModelModule.provideNotificationsViewModel(activityProvider.get(), factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationsViewModel proxyProvideNotificationsViewModel(
      NotificationActivity activity, ViewModelProvider.Factory factory) {
    // Applies the same null check when the caller passes resolved values directly.
    return Preconditions.checkNotNull(NotificationsViewModelModule.provideNotificationsViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
