/*
 * Supplies OkHttpClient objects built by NetworkModule.buildOkHttpClient from three provided
 * parts. get() calls provideOkHttpClient, which passes the stored providers to the static
 * okHttpClient. That method resolves each part and hands the instances to buildOkHttpClient, where
 * the module's result is null-checked. Nothing is cached here, so each get() builds a new client
 * unless a scope around this factory reuses one.
 */
package ng.zama.zama.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Supplies the interceptor that buildOkHttpClient adds first, ahead of the logging one.
   */
  private final Provider<Interceptor> authInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ConnectionSpec> connectionSpecProvider;

  public OkHttpClientFactory(Provider<Interceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ConnectionSpec> connectionSpecProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.connectionSpecProvider = connectionSpecProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static OkHttpClient buildOkHttpClient(Interceptor authInterceptor, HttpLoggingInterceptor loggingInterceptor,
      ConnectionSpec connectionSpec) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(NetworkModule.buildOkHttpClient(authInterceptor, loggingInterceptor, connectionSpec), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(Provider<Interceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ConnectionSpec> connectionSpecProvider) {
    return new OkHttpClientFactory(authInterceptorProvider, loggingInterceptorProvider, connectionSpecProvider);
  }

  public static OkHttpClient okHttpClient(Provider<Interceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ConnectionSpec> connectionSpecProvider) {
    // Providers are resolved in argument order: auth interceptor, logging interceptor, then
    // connection spec.
    return buildOkHttpClient(authInterceptorProvider.get(), loggingInterceptorProvider.get(), connectionSpecProvider.get());
  }

  public OkHttpClient provideOkHttpClient() {
    return okHttpClient(authInterceptorProvider, loggingInterceptorProvider, connectionSpecProvider);
  }
}
