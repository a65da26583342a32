/*
 * Exposes FavoritePropertiesModule.FavoritePropertiesProviders.provideFavoritePropertiesViewModel
 * as a Dagger factory. get() forwards its two providers to a static proxy, which resolves a
 * fragment and a ViewModelProvider.Factory, obtains the ViewModel scoped to that fragment and
 * rejects null. A second proxy takes both values already resolved.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesFragment;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesViewModel;

public final class ProvideFavoritePropertiesViewModelFactory implements Factory<FavoritePropertiesViewModel> {
  /**
   * Supplies the fragment whose ViewModelStore holds the ViewModel; it is read only when a
   * ViewModel is requested.
   */
  private Provider<FavoritePropertiesFragment> fragmentProvider;

  private Provider<ViewModelProvider.Factory> factoryProvider;

  public ProvideFavoritePropertiesViewModelFactory(
      Provider<FavoritePropertiesFragment> fragmentProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ProvideFavoritePropertiesViewModelFactory create(
      Provider<FavoritePropertiesFragment> fragmentProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ProvideFavoritePropertiesViewModelFactory(fragmentProvider, factoryProvider);
  }

  @Override
  public FavoritePropertiesViewModel get() {
    // Forwards the providers unresolved, so each lookup resolves them again.
    return proxyProvideFavoritePropertiesViewModel(fragmentProvider, factoryProvider);
  }

  public static FavoritePropertiesViewModel proxyProvideFavoritePropertiesViewModel(
      Provider<FavoritePropertiesFragment> fragmentProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    // The fragment is resolved before the factory. A null ViewModel throws a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(FavoritePropertiesModule.FavoritePropertiesProviders.provideFavoritePropertiesViewModel(fragmentProvider.get(), factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavoritePropertiesViewModel proxyProvideFavoritePropertiesViewModel(
      FavoritePropertiesFragment fragment, ViewModelProvider.Factory factory) {
    // Same check as above, for a fragment and factory the caller already holds.
    return Preconditions.checkNotNull(FavoritePropertiesModule.FavoritePropertiesProviders.provideFavoritePropertiesViewModel(fragment, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
