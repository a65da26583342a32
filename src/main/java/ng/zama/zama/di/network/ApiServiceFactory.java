/*
 * Supplies the MainApiService by reading an OkHttpClient and a Gson from their providers and
 * passing them to NetworkModule.buildApiService. get, provideApiService, buildApiService and
 * apiService form one chain. Each call resolves both providers again, so any reuse of the client
 * or Gson depends on those providers.
 */
package ng.zama.zama.di.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.zama.zama.data.source.api.MainApiService;
import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements Factory<MainApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MainApiService get() {
    return provideApiService();
  }

  public static MainApiService apiService(OkHttpClient okHttpClient, Gson gson) {
    // A null from NetworkModule fails here with a NullPointerException carrying this message, so
    // it never reaches the injection site.
    return Preconditions.checkNotNull(NetworkModule.buildApiService(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new ApiServiceFactory(okHttpClientProvider, gsonProvider);
  }

  public static MainApiService buildApiService(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    // The OkHttpClient provider is resolved before the Gson provider on every call.
    return apiService(okHttpClientProvider.get(), gsonProvider.get());
  }

  public MainApiService provideApiService() {
    return buildApiService(okHttpClientProvider, gsonProvider);
  }
}
