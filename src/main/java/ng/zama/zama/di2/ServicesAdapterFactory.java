/*
 * Builds a ServicesAdapter for injection from a SubscribeFragment provider. A call to get() passes
 * through getServicesAdapter to the static FromProvider method, which resolves the fragment. It
 * then calls provideServicesAdapter, which delegates to SubscribeModule.AdaptersModule and throws
 * on a null result.
 */
package ng.zama.zama.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.subscribe.ServicesAdapter;
import ng.zama.zama.ui.subscribe.SubscribeFragment;

public final class ServicesAdapterFactory implements Factory<ServicesAdapter> {
  private final Provider<SubscribeFragment> fragmentProvider;

  public ServicesAdapterFactory(Provider<SubscribeFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static ServicesAdapter provideServicesAdapterFromProvider(
      Provider<SubscribeFragment> fragmentProvider) {
    // The fragment is resolved on every call and the module constructs a new adapter each time, so
    // two get() calls yield two adapters.
    return provideServicesAdapter(fragmentProvider.get());
  }

  public static ServicesAdapter provideServicesAdapter(SubscribeFragment fragment) {
    return Preconditions.checkNotNull(
        SubscribeModule.AdaptersModule.provideServicesAdapter(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServicesAdapterFactory create(Provider<SubscribeFragment> fragmentProvider) {
    return new ServicesAdapterFactory(fragmentProvider);
  }

  public ServicesAdapter getServicesAdapter() {
    return provideServicesAdapterFromProvider(fragmentProvider);
  }

  @Override
  public ServicesAdapter get() {
    return getServicesAdapter();
  }
}
