/*
 * Builds the OkHttp Interceptor by resolving AppPreferences from tokenProvider on each get and
 * passing it to NetworkModule.authInterceptor. The Provider overload of authInterceptor only
 * unwraps into the AppPreferences overload, which rejects a null result.
 */
package ng.zama.zama.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.zama.zama.data.AppPreferences;
import okhttp3.Interceptor;

public final class AuthInterceptorFactory implements Factory<Interceptor> {
  /**
   * Despite its name, this supplies AppPreferences rather than a token, and it is resolved once
   * per get call.
   */
  private final Provider<AppPreferences> tokenProvider;

  public AuthInterceptorFactory(Provider<AppPreferences> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public Interceptor get() {
    return provideAuthInterceptor();
  }

  public static Interceptor authInterceptor(Provider<AppPreferences> tokenProvider) {
    return authInterceptor(tokenProvider.get());
  }

  public static Interceptor authInterceptor(AppPreferences tokenProvider) {
    return Preconditions.checkNotNull(NetworkModule.authInterceptor(tokenProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthInterceptorFactory create(Provider<AppPreferences> tokenProvider) {
    return new AuthInterceptorFactory(tokenProvider);
  }

  public Interceptor provideAuthInterceptor() {
    return authInterceptor(tokenProvider);
  }
}
