/*
 * Supplies a PropertyItemsAdapter for injection. It takes a listener and a Picasso instance from
 * providers and passes them to PropertyItemsAdapterModule.providePropertyItemsAdapter, rejecting a
 * null result.
 */
package ng.zama.zama.ui.home;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PropertyItemsAdapter_Factory implements Factory<PropertyItemsAdapter> {
  private final Provider<PropertyItemsAdapter.PropertyActionListener> listenerProvider;

  private final Provider<Picasso> imageLoaderProvider;

  public PropertyItemsAdapter_Factory(
      Provider<PropertyItemsAdapter.PropertyActionListener> listenerProvider,
      Provider<Picasso> imageLoaderProvider) {
    this.listenerProvider = listenerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public PropertyItemsAdapter get() {
    // Each get asks both providers again and then builds through the module method.
    return provideAdapter(listenerProvider, imageLoaderProvider);
  }

  public static PropertyItemsAdapter_Factory create(
      Provider<PropertyItemsAdapter.PropertyActionListener> listenerProvider,
      Provider<Picasso> imageLoaderProvider) {
    // A static entry point that stores the providers without building an adapter.
    return new PropertyItemsAdapter_Factory(listenerProvider, imageLoaderProvider);
  }

  public static PropertyItemsAdapter provideAdapter(
      Provider<PropertyItemsAdapter.PropertyActionListener> listenerProvider,
      Provider<Picasso> imageLoaderProvider) {
    // Both provider values are fetched here, at the moment the adapter is created.
    return newAdapter(listenerProvider.get(), imageLoaderProvider.get());
  }

  public static PropertyItemsAdapter newAdapter(PropertyItemsAdapter.PropertyActionListener listener, Picasso imageLoader) {
    // checkNotNull throws with the quoted message if the module method returns null.
    return Preconditions.checkNotNull(PropertyItemsAdapterModule.providePropertyItemsAdapter(listener, imageLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
