package ng.zama.zama.ui.myagents;

import a.b.h;

import com.b.a.t;

/**
 * Builds a fresh MyAgentsAdapter each time it is asked. Nothing is cached here.
 */
public final class MyAgentsAdapterFactory implements a.b.c_2 {
  private final javax.a.a_2<MyAgentsAdapter.OnAgentClickListener> listenerProvider;

  private final javax.a.a_2<t> picassoProvider;

  public MyAgentsAdapterFactory(javax.a.a_2<MyAgentsAdapter.OnAgentClickListener> listenerProvider,
      javax.a.a_2<t> picassoProvider) {
    this.listenerProvider = listenerProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MyAgentsAdapter provideAdapter(
      javax.a.a_2<MyAgentsAdapter.OnAgentClickListener> listenerProvider,
      javax.a.a_2<t> picassoProvider) {
    // Reads both providers on every call, so each adapter gets their current values.
    return createMyAgentsAdapter(listenerProvider.b(), picassoProvider.b());
  }

  /** Builds the adapter through {@link AgentsModule} and rejects a null result. */
  public static MyAgentsAdapter createMyAgentsAdapter(
      MyAgentsAdapter.OnAgentClickListener listener,
      t picasso) {
    // The null rejection never fires here, because AgentsModule always returns a new object.
    return h.a(
        AgentsModule.createMyAgentsAdapter(listener, picasso),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyAgentsAdapterFactory create(
      javax.a.a_2<MyAgentsAdapter.OnAgentClickListener> listenerProvider,
      javax.a.a_2<t> picassoProvider) {
    return new MyAgentsAdapterFactory(listenerProvider, picassoProvider);
  }

  public MyAgentsAdapter getAdapter() {
    return provideAdapter(listenerProvider, picassoProvider);
  }

  @Override
  public Object b() {
    return getAdapter();
  }
}
