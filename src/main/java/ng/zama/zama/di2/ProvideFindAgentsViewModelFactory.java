/*
 * Wraps FindAgentsViewModelModule.provideFindAgentsViewModel as a Dagger factory. get() passes
 * both stored providers to a static proxy that resolves the activity and
 * ViewModelProvider.Factory, fetches the activity-scoped ViewModel and rejects null. The other
 * proxy does the same for already-resolved values.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.findagents.FindAgentsActivity;
import ng.zama.zama.ui.findagents.FindAgentsViewModel;

public final class ProvideFindAgentsViewModelFactory implements Factory<FindAgentsViewModel> {
  /**
   * Supplies the activity whose ViewModelStore owns the ViewModel; it is resolved at each lookup,
   * not at construction.
   */
  private Provider<FindAgentsActivity> activityProvider;

  private Provider<ViewModelProvider.Factory> factoryProvider;

  public ProvideFindAgentsViewModelFactory(
      Provider<FindAgentsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ProvideFindAgentsViewModelFactory create(
      Provider<FindAgentsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ProvideFindAgentsViewModelFactory(activityProvider, factoryProvider);
  }

  @Override
  public FindAgentsViewModel get() {
    // Hands over the providers, not their values, so resolution is deferred to the proxy on every
    // call.
    return proxyProvideFindAgentsViewModel(activityProvider, factoryProvider);
  }

  public static FindAgentsViewModel proxyProvideFindAgentsViewModel(
      Provider<FindAgentsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    // Resolves the activity before the factory. A null result throws a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(FindAgentsViewModelModule.provideFindAgentsViewModel(activityProvider.get(), factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FindAgentsViewModel proxyProvideFindAgentsViewModel(
      FindAgentsActivity activity, ViewModelProvider.Factory factory) {
    // Same null check, used when the activity and factory are already in hand.
    return Preconditions.checkNotNull(FindAgentsViewModelModule.provideFindAgentsViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
