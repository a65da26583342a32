/*
 * Supplies SchedulerProvider instances to the graph through dagger's Factory interface.
 * DaggerAppComponent wraps the single INSTANCE in DoubleCheck, so the component keeps one provider
 * despite this class making a new one per call.
 */
package ng.zama.zama.common;

/**
 * Only the factory is a singleton; provide() and get() build a new SchedulerProvider every call.
 */
public final class SchedulerProviderFactory implements dagger.internal.Factory<SchedulerProvider> {

  private static final SchedulerProviderFactory INSTANCE = new SchedulerProviderFactory();

  public SchedulerProvider provide() {
    return createProvider();
  }

  @Override
  public SchedulerProvider get() {
    return provide();
  }

  public static SchedulerProviderFactory getInstance() {
    return INSTANCE;
  }

  public static SchedulerProvider createProvider() {
    return new SchedulerProvider();
  }
}
