/*
 * Hands out the HttpLoggingInterceptor from NetworkModule.loggingInterceptor through the chain
 * get, newLoggingInterceptor, provideLoggingInterceptor, which ends in a null check that throws
 * with the message shown.
 */
package ng.zama.zama.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  /**
   * create returns this shared instance because the factory holds no state; every get still builds
   * through the module.
   */
  private static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();

  @Override
  public HttpLoggingInterceptor get() {
    return newLoggingInterceptor();
  }

  public static LoggingInterceptorFactory create() {
    return INSTANCE;
  }

  public static HttpLoggingInterceptor newLoggingInterceptor() {
    return provideLoggingInterceptor();
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNull(NetworkModule.loggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
