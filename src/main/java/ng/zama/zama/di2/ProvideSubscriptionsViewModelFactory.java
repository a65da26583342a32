/*
 * Wraps SubscriptionsViewModelModule.SubscriptionsViewModelProviders.provideSubscriptionsViewModel
 * as a Dagger factory. get() forwards both stored providers to a static proxy, which resolves the
 * SubscriptionsFragment and a ViewModelProvider.Factory, obtains the fragment-scoped ViewModel and
 * rejects null. The other proxy does this for values already resolved.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.subscriptions.SubscriptionsFragment;
import ng.zama.zama.ui.subscriptions.SubscriptionsViewModel;

public final class ProvideSubscriptionsViewModelFactory implements Factory<SubscriptionsViewModel> {
  /**
   * Supplies the fragment whose ViewModelStore keeps the ViewModel; it is resolved on every
   * lookup.
   */
  private Provider<SubscriptionsFragment> fragmentProvider;

  private Provider<ViewModelProvider.Factory> factoryProvider;

  public ProvideSubscriptionsViewModelFactory(
      Provider<SubscriptionsFragment> fragmentProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ProvideSubscriptionsViewModelFactory create(
      Provider<SubscriptionsFragment> fragmentProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ProvideSubscriptionsViewModelFactory(fragmentProvider, factoryProvider);
  }

  @Override
  public SubscriptionsViewModel get() {
    // Forwards the providers unresolved; this factory keeps no ViewModel between calls.
    return proxyProvideSubscriptionsViewModel(fragmentProvider, factoryProvider);
  }

  public static SubscriptionsViewModel proxyProvideSubscriptionsViewModel(
      Provider<SubscriptionsFragment> fragmentProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    // The fragment is resolved before the factory. A null result throws a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(SubscriptionsViewModelModule.SubscriptionsViewModelProviders.provideSubscriptionsViewModel(fragmentProvider.get(), factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SubscriptionsViewModel proxyProvideSubscriptionsViewModel(
      SubscriptionsFragment fragment, ViewModelProvider.Factory factory) {
    // Same null check, for a fragment and factory the caller already holds.
    return Preconditions.checkNotNull(SubscriptionsViewModelModule.SubscriptionsViewModelProviders.provideSubscriptionsViewModel(fragment, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
