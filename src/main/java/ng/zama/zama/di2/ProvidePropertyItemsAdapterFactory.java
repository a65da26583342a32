/*
 * Exposes the adapter provider from FavoritePropertiesModule.FavoritePropertiesProviders as a
 * Dagger factory. get() passes its two providers to a proxy that resolves them. A second proxy
 * then calls the module method and checks the adapter for null.
 */
package ng.zama.zama.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import javax.inject.Provider;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesFragment;
import ng.zama.zama.ui.home.PropertyItemsAdapter;

/**
 * Each get() builds a new PropertyItemsAdapter from a freshly resolved fragment and Picasso. This
 * factory keeps no instance.
 */
public final class ProvidePropertyItemsAdapterFactory implements Factory<PropertyItemsAdapter> {
  /**
   * Supplies the fragment the adapter is bound to; it is read only inside the provider-taking
   * proxy.
   */
  private final Provider<FavoritePropertiesFragment> fragmentProvider;

  /**
   * Supplies the image loader passed to the adapter constructor.
   */
  private final Provider<Picasso> picassoProvider;

  public ProvidePropertyItemsAdapterFactory(Provider<FavoritePropertiesFragment> fragmentProvider,
      Provider<Picasso> picassoProvider) {
    this.fragmentProvider = fragmentProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public PropertyItemsAdapter get() {
    // Passes the providers rather than their values, so resolution happens at each lookup.
    return proxyProvidePropertyItemsAdapter(fragmentProvider, picassoProvider);
  }

  public static ProvidePropertyItemsAdapterFactory create(
      Provider<FavoritePropertiesFragment> fragmentProvider, Provider<Picasso> picassoProvider) {
    return new ProvidePropertyItemsAdapterFactory(fragmentProvider, picassoProvider);
  }

  public static PropertyItemsAdapter proxyProvidePropertyItemsAdapter(
      Provider<FavoritePropertiesFragment> fragmentProvider, Provider<Picasso> picassoProvider) {
    // The fragment is resolved before the Picasso, following Java's left-to-right argument order.
    return proxyProvidePropertyItemsAdapter(fragmentProvider.get(), picassoProvider.get());
  }

  public static PropertyItemsAdapter proxyProvidePropertyItemsAdapter(
      FavoritePropertiesFragment fragment, Picasso picasso) {
    // A null adapter throws a NullPointerException carrying the message below.
    return checkNotNull(FavoritePropertiesModule.FavoritePropertiesProviders.providePropertyItemsAdapter(fragment, picasso), "Cannot return null from a non-@Nullable @Provides method");
  }
}
