/*
 * Produces PropertyItemsAdapter instances for injection. get takes a listener and a Picasso from
 * their providers and hands them to PropertyItemsAdapterModule through
 * proxyProvidePropertyItemsAdapter, which rejects a null result.
 */
package ng.zama.zama.ui.agentproperties;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.zama.zama.ui.home.PropertyItemsAdapter;

public final class PropertyItemsAdapter_Factory implements Factory<PropertyItemsAdapter> {
  private final Provider<PropertyItemsAdapter.PropertyActionListener> listenerProvider;

  private final Provider<Picasso> picassoProvider;

  public PropertyItemsAdapter_Factory(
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
    // Each call fetches both dependencies again, so every get builds a separate adapter.
    return proxyProvidePropertyItemsAdapter(listenerProvider.get(), picassoProvider.get());
  }

  public static PropertyItemsAdapter_Factory create(
      Provider<PropertyItemsAdapter.PropertyActionListener> listenerProvider,
      Provider<Picasso> picassoProvider) {
    return new PropertyItemsAdapter_Factory(listenerProvider, picassoProvider);
  }

  public static PropertyItemsAdapter proxyProvidePropertyItemsAdapter(
      PropertyItemsAdapter.PropertyActionListener listener, Picasso picasso) {
    // Throws with the given message if the module method returns null, because that method is not
    // declared nullable.
    return Preconditions.checkNotNull(
        PropertyItemsAdapterModule.providePropertyItemsAdapter(listener, picasso),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
