package ng.zama.zama.common;

/**
 * Only the factory is a singleton; provide() and get() build a new ApiServiceProvider every call.
 */
public final class ProviderFactory implements dagger.internal.Factory<ApiServiceProvider> {

  private static final ProviderFactory INSTANCE = new ProviderFactory();

  public ApiServiceProvider provide() {
    return createProvider();
  }

  @Override
  public ApiServiceProvider get() {
    return provide();
  }

  public static ProviderFactory getInstance() {
    return INSTANCE;
  }

  public static ApiServiceProvider createProvider() {
    return new ApiServiceProvider();
  }
}
