/*
 * Builds a new MyAgentsAdapter on each get call from a listener provider and a Picasso provider.
 * get and getAdapter go through provideAdapter, which takes one value from each provider.
 * provideAdapter hands both values to createMyAgentsAdapter, which builds the adapter through
 * AgentsModule.
 */
package ng.zama.zama.ui.myagents;

import dagger.internal.Preconditions;

import com.squareup.picasso.Picasso;

public final class MyAgentsAdapterFactory implements dagger.internal.Factory<MyAgentsAdapter> {
  private final javax.inject.Provider<MyAgentsAdapter.OnAgentClickListener> listenerProvider;

  private final javax.inject.Provider<Picasso> picassoProvider;

  public MyAgentsAdapterFactory(javax.inject.Provider<MyAgentsAdapter.OnAgentClickListener> listenerProvider,
      javax.inject.Provider<Picasso> picassoProvider) {
    this.listenerProvider = listenerProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MyAgentsAdapter provideAdapter(
      javax.inject.Provider<MyAgentsAdapter.OnAgentClickListener> listenerProvider,
      javax.inject.Provider<Picasso> picassoProvider) {
    // Each call gets fresh values from both providers, so whether they are shared depends on how
    // the providers are bound.
    return createMyAgentsAdapter(listenerProvider.get(), picassoProvider.get());
  }

  /** Builds the adapter through {@link AgentsModule} and rejects a null result. */
  public static MyAgentsAdapter createMyAgentsAdapter(
      MyAgentsAdapter.OnAgentClickListener listener,
      Picasso picasso) {
    return Preconditions.checkNotNull(
        AgentsModule.createMyAgentsAdapter(listener, picasso),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyAgentsAdapterFactory create(
      javax.inject.Provider<MyAgentsAdapter.OnAgentClickListener> listenerProvider,
      javax.inject.Provider<Picasso> picassoProvider) {
    // Only stores the providers. Nothing is built until get is called.
    return new MyAgentsAdapterFactory(listenerProvider, picassoProvider);
  }

  public MyAgentsAdapter getAdapter() {
    return provideAdapter(listenerProvider, picassoProvider);
  }

  @Override
  public MyAgentsAdapter get() {
    return getAdapter();
  }
}
