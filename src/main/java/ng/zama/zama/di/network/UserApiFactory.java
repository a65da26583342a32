/*
 * Builds UserApi through get(), provideUserApi, and the static buildUserApi, which resolves the
 * client and Gson providers. Then userApi calls NetworkModule.buildUserApi and null-checks its
 * result.
 */
package ng.zama.zama.di.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.zama.zama.data.source.api.UserApi;
import okhttp3.OkHttpClient;

/**
 * Provides the Retrofit UserApi on the API base URL (NetworkModule.apiBaseUrl), built anew on
 * each get().
 */
public final class UserApiFactory implements Factory<UserApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public UserApiFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi();
  }

  public static UserApi userApi(OkHttpClient okHttpClient, Gson gson) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(NetworkModule.buildUserApi(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the providers are resolved only when get() runs.
   */
  public static UserApiFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new UserApiFactory(okHttpClientProvider, gsonProvider);
  }

  /**
   * Shares its name with NetworkModule's builder but takes providers; both are resolved on every
   * call, client first.
   */
  public static UserApi buildUserApi(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return userApi(okHttpClientProvider.get(), gsonProvider.get());
  }

  public UserApi provideUserApi() {
    return buildUserApi(okHttpClientProvider, gsonProvider);
  }
}
