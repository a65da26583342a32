/*
 * Supplies RequestRatingViewModel objects by passing a RequestRatingFragment and a
 * ViewModelProvider.Factory to
 * RequestRatingViewModelModule.RequestRatingViewModelProviders.provideRequestRatingViewModel.
 * get() goes through getRequestRatingViewModel to the static method that resolves both providers.
 * That method then calls the instance overload, which calls the module and rejects null.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.requestrating.RequestRatingFragment;
import ng.zama.zama.ui.requestrating.RequestRatingViewModel;

/**
 * Dagger factory for the request-rating view model. It keeps no instance of its own, so each get()
 * resolves both providers again.
 */
public final class ProvideRequestRatingViewModelFactory implements Factory<RequestRatingViewModel> {
  /**
   * Gives the fragment that is passed to the module method as its first argument.
   */
  private Provider<RequestRatingFragment> fragmentProvider;

  /**
   * Gives the ViewModelProvider.Factory passed to the module method alongside the fragment.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProvideRequestRatingViewModelFactory(
      Provider<RequestRatingFragment> fragmentProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor; neither provider is read until get().
   */
  public static ProvideRequestRatingViewModelFactory create(
      Provider<RequestRatingFragment> fragmentProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProvideRequestRatingViewModelFactory(fragmentProvider, viewModelFactoryProvider);
  }

  public static RequestRatingViewModel provideRequestRatingViewModelFromProviders(
      Provider<RequestRatingFragment> fragmentProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Both providers are asked on every call, so any reuse comes from how those providers are
    // scoped.
    return provideRequestRatingViewModel(fragmentProvider.get(), viewModelFactoryProvider.get());
  }

  /**
   * Callers already holding the fragment and the factory can call this directly and skip the
   * providers.
   */
  public static RequestRatingViewModel provideRequestRatingViewModel(
      RequestRatingFragment fragment, ViewModelProvider.Factory viewModelFactory) {
    // A null from the module method throws a NullPointerException here with this message.
    return Preconditions.checkNotNull(
        RequestRatingViewModelModule.RequestRatingViewModelProviders
            .provideRequestRatingViewModel(fragment, viewModelFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Instance form of the provider-based static method, using this factory's stored providers;
   * get() delegates here.
   */
  public RequestRatingViewModel getRequestRatingViewModel() {
    return provideRequestRatingViewModelFromProviders(fragmentProvider, viewModelFactoryProvider);
  }

  @Override
  public RequestRatingViewModel get() {
    return getRequestRatingViewModel();
  }
}
