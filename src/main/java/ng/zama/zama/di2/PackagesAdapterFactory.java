/*
 * Builds a PackagesAdapter for injection from a SubscribeFragment provider. A call to get() passes
 * through getPackagesAdapter to the static FromProvider method, which resolves the fragment. It
 * then calls providePackagesAdapter, which delegates to SubscribeModule.AdaptersModule and throws
 * on a null result.
 */
package ng.zama.zama.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.subscribe.PackagesAdapter;
import ng.zama.zama.ui.subscribe.SubscribeFragment;

public final class PackagesAdapterFactory implements Factory<PackagesAdapter> {
  private final Provider<SubscribeFragment> fragmentProvider;

  public PackagesAdapterFactory(Provider<SubscribeFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static PackagesAdapter providePackagesAdapterFromProvider(
      Provider<SubscribeFragment> fragmentProvider) {
    // The fragment is resolved on every call and the module constructs a new adapter each time, so
    // two get() calls yield two adapters.
    return providePackagesAdapter(fragmentProvider.get());
  }

  public static PackagesAdapter providePackagesAdapter(SubscribeFragment fragment) {
    return Preconditions.checkNotNull(
        SubscribeModule.AdaptersModule.providePackagesAdapter(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PackagesAdapterFactory create(Provider<SubscribeFragment> fragmentProvider) {
    return new PackagesAdapterFactory(fragmentProvider);
  }

  public PackagesAdapter getPackagesAdapter() {
    return providePackagesAdapterFromProvider(fragmentProvider);
  }

  @Override
  public PackagesAdapter get() {
    return getPackagesAdapter();
  }
}
