package ng.zama.zama.common;

/**
 * Only the factory is a singleton; provide() and b() build a new ApiServiceProvider every call.
 */
public final class ProviderFactory implements a.b.c_2 {

  private static final ProviderFactory INSTANCE = new ProviderFactory();

  public ApiServiceProvider provide() {
    return createProvider();
  }

  @Override
  public Object b() {
    return provide();
  }

  public static ProviderFactory getInstance() {
    return INSTANCE;
  }

  public static ApiServiceProvider createProvider() {
    return new ApiServiceProvider();
  }
}
