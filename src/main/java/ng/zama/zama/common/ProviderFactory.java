package ng.zama.zama.common;

/**
 * Only the factory is a singleton; provide() and get() build a new SchedulerProvider every call.
 */
public final class ProviderFactory implements dagger.internal.Factory<SchedulerProvider> {

  private static final ProviderFactory INSTANCE = new ProviderFactory();

  public SchedulerProvider provide() {
    return createProvider();
  }

  @Override
  public SchedulerProvider get() {
    return provide();
  }

  public static ProviderFactory getInstance() {
    return INSTANCE;
  }

  public static SchedulerProvider createProvider() {
    return new SchedulerProvider();
  }
}
