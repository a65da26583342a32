/*
 * Builds PropertyLookupApi along the path get(), providePropertyLookupApi, then the static
 * buildPropertyLookupApi, which resolves both providers. Finally propertyLookupApi calls
 * NetworkModule.buildPropertyLookupApi and null-checks its result.
 */
package ng.zama.zama.di.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.zama.zama.data.source.api.PropertyLookupApi;
import okhttp3.OkHttpClient;

/**
 * Provides the Retrofit PropertyLookupApi on the API base URL (NetworkModule.apiBaseUrl), built
 * anew on each get().
 */
public final class PropertyLookupApiFactory implements Factory<PropertyLookupApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public PropertyLookupApiFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PropertyLookupApi get() {
    return providePropertyLookupApi();
  }

  public static PropertyLookupApi propertyLookupApi(OkHttpClient okHttpClient, Gson gson) {
    // A null result throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(NetworkModule.buildPropertyLookupApi(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; neither provider is resolved until get() runs.
   */
  public static PropertyLookupApiFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new PropertyLookupApiFactory(okHttpClientProvider, gsonProvider);
  }

  /**
   * Takes providers rather than instances, unlike NetworkModule's method of the same name; the
   * client is resolved before the Gson on every call.
   */
  public static PropertyLookupApi buildPropertyLookupApi(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return propertyLookupApi(okHttpClientProvider.get(), gsonProvider.get());
  }

  public PropertyLookupApi providePropertyLookupApi() {
    return buildPropertyLookupApi(okHttpClientProvider, gsonProvider);
  }
}
