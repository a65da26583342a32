/*
 * Supplies a SubscribeViewModel tied to a SubscribeActivity for injection. A call to get() goes
 * through getSubscribeViewModel to the static FromProviders method, which resolves both providers.
 * It passes the values to provideSubscribeViewModel, which calls SubscribeModule and rejects a
 * null result. No instance is kept here, so each get() resolves the providers again.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.subscribe.SubscribeActivity;
import ng.zama.zama.ui.subscribe.SubscribeViewModel;

public final class SubscribeViewModelFactory implements Factory<SubscribeViewModel> {
  private Provider<SubscribeActivity> activityProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SubscribeViewModelFactory(
      Provider<SubscribeActivity> activityProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.activityProvider = activityProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor; the providers are not read until get() runs.
   */
  public static SubscribeViewModelFactory create(
      Provider<SubscribeActivity> activityProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SubscribeViewModelFactory(activityProvider, viewModelFactoryProvider);
  }

  public static SubscribeViewModel provideSubscribeViewModelFromProviders(
      Provider<SubscribeActivity> activityProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Both providers are resolved per call, activity first. Whether the ViewModel is new depends
    // on that activity's store.
    return provideSubscribeViewModel(activityProvider.get(), viewModelFactoryProvider.get());
  }

  public static SubscribeViewModel provideSubscribeViewModel(
      SubscribeActivity activity, ViewModelProvider.Factory viewModelFactory) {
    // A null result throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        SubscribeModule.provideSubscribeViewModel(activity, viewModelFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public SubscribeViewModel getSubscribeViewModel() {
    return provideSubscribeViewModelFromProviders(activityProvider, viewModelFactoryProvider);
  }

  @Override
  public SubscribeViewModel get() {
    return getSubscribeViewModel();
  }
}
