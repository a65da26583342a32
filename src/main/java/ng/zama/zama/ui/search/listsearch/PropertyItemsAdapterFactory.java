/*
 * Supplies PropertyItemsAdapter instances through Dagger's Factory interface. Each get() pulls a
 * listener and a Picasso from the stored providers and passes them to ListSearchModule. Nothing is
 * cached here, so every call constructs a new adapter.
 */
package ng.zama.zama.ui.search.listsearch;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.zama.zama.ui.home.PropertyItemsAdapter;

public final class PropertyItemsAdapterFactory implements Factory<PropertyItemsAdapter> {
  private final Provider<PropertyItemsAdapter.PropertyActionListener> listenerProvider;

  private final Provider<Picasso> picassoProvider;

  public PropertyItemsAdapterFactory(
      Provider<PropertyItemsAdapter.PropertyActionListener> listenerProvider,
      Provider<Picasso> picassoProvider) {
    this.listenerProvider = listenerProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public PropertyItemsAdapter get() {
    return provideInstance(listenerProvider, picassoProvider);
  }

  public static PropertyItemsAdapter provideInstance(
      Provider<PropertyItemsAdapter.PropertyActionListener> listenerProvider,
      Provider<Picasso> picassoProvider) {
    // Providers are resolved when an adapter is requested, not when the factory is built, so the
    // factory can exist before its dependencies do.
    return provideAdapter(listenerProvider.get(), picassoProvider.get());
  }

  public static PropertyItemsAdapterFactory create(
      Provider<PropertyItemsAdapter.PropertyActionListener> listenerProvider,
      Provider<Picasso> picassoProvider) {
    return new PropertyItemsAdapterFactory(listenerProvider, picassoProvider);
  }

  public static PropertyItemsAdapter provideAdapter(
      PropertyItemsAdapter.PropertyActionListener listener, Picasso picasso) {
    // checkNotNull turns a null from the module into a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(ListSearchModule.providePropertyItemsAdapter(listener, picasso), "Cannot return null from a non-@Nullable @Provides method");
  }
}
