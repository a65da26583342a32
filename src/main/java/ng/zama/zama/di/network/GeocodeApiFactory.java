/*
 * Builds GeocodeApi through a chain of four calls. get() calls provideGeocodeApi, which passes
 * both stored providers to the static buildGeocodeApi. That method resolves them and hands the
 * instances to geocodeApi, which calls NetworkModule.buildGeocodeApi and rejects a null result.
 */
package ng.zama.zama.di.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.zama.zama.data.source.api.GeocodeApi;
import okhttp3.OkHttpClient;

/**
 * Provides the Retrofit GeocodeApi on the Google Maps web services base URL
 * (NetworkModule.geocodeBaseUrl), built anew on each get().
 */
public final class GeocodeApiFactory implements Factory<GeocodeApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public GeocodeApiFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GeocodeApi get() {
    return provideGeocodeApi();
  }

  /**
   * Throws NullPointerException with this message when the module returns null, so get() never
   * yields null.
   */
  public static GeocodeApi geocodeApi(OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(NetworkModule.buildGeocodeApi(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GeocodeApiFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new GeocodeApiFactory(okHttpClientProvider, gsonProvider);
  }

  /**
   * Unlike NetworkModule's method of the same name, this one takes providers; the client is
   * resolved before the Gson.
   */
  public static GeocodeApi buildGeocodeApi(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return geocodeApi(okHttpClientProvider.get(), gsonProvider.get());
  }

  public GeocodeApi provideGeocodeApi() {
    return buildGeocodeApi(okHttpClientProvider, gsonProvider);
  }
}
