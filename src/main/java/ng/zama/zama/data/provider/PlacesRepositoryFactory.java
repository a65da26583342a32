/*
 * Creates PlacesRepository for Dagger. The constructor receives four APIs in the order user API,
 * main API service, geocode API, lookup API; then localSource, gson and preferences are assigned
 * through PlacesRepositoryInjector, since those are fields and not constructor parameters. Each
 * get call reads every provider once and returns a new repository. create only stores the seven
 * providers; provideInstance holds the construction steps and can be called on its own.
 */
package ng.zama.zama.data.provider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.source.api.GeocodeApi;
import ng.zama.zama.data.source.api.MainApiService;
import ng.zama.zama.data.source.api.PropertyLookupApi;
import ng.zama.zama.data.source.api.UserApi;
import ng.zama.zama.data.source.local.AgentTypeAssetSource;

public final class PlacesRepositoryFactory implements Factory<PlacesRepository> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<MainApiService> apiServiceProvider;

  private final Provider<GeocodeApi> geocodeApiProvider;

  private final Provider<PropertyLookupApi> locationApiProvider;

  /**
   * The last three providers feed field injection, not the constructor.
   */
  private final Provider<AgentTypeAssetSource> localSourceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public PlacesRepositoryFactory(Provider<UserApi> userApiProvider,
      Provider<MainApiService> apiServiceProvider, Provider<GeocodeApi> geocodeApiProvider,
      Provider<PropertyLookupApi> locationApiProvider,
      Provider<AgentTypeAssetSource> localSourceProvider, Provider<Gson> gsonProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.userApiProvider = userApiProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.geocodeApiProvider = geocodeApiProvider;
    this.locationApiProvider = locationApiProvider;
    this.localSourceProvider = localSourceProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PlacesRepository get() {
    return provideInstance(
        userApiProvider,
        apiServiceProvider,
        geocodeApiProvider,
        locationApiProvider,
        localSourceProvider,
        gsonProvider,
        preferencesProvider);
  }

  public static PlacesRepository provideInstance(Provider<UserApi> userApiProvider,
      Provider<MainApiService> apiServiceProvider, Provider<GeocodeApi> geocodeApiProvider,
      Provider<PropertyLookupApi> locationApiProvider,
      Provider<AgentTypeAssetSource> localSourceProvider, Provider<Gson> gsonProvider,
      Provider<AppPreferences> preferencesProvider) {
    // Provider order here must match PlacesRepository's constructor; the three interfaces are
    // different types, so a wrong order would not compile, but keeping it aligned with the
    // factory's parameters avoids confusion.
    PlacesRepository instance =
        new PlacesRepository(
            userApiProvider.get(),
            apiServiceProvider.get(),
            geocodeApiProvider.get(),
            locationApiProvider.get());
    // All three injections must finish before the instance is used; getCitiesForUser reads
    // preferences and would fail if the last call were dropped.
    PlacesRepositoryInjector.injectLocalSource(instance, localSourceProvider.get());
    PlacesRepositoryInjector.injectGson(instance, gsonProvider.get());
    PlacesRepositoryInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static PlacesRepositoryFactory create(Provider<UserApi> userApiProvider,
      Provider<MainApiService> apiServiceProvider, Provider<GeocodeApi> geocodeApiProvider,
      Provider<PropertyLookupApi> locationApiProvider,
      Provider<AgentTypeAssetSource> localSourceProvider, Provider<Gson> gsonProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new PlacesRepositoryFactory(
        userApiProvider,
        apiServiceProvider,
        geocodeApiProvider,
        locationApiProvider,
        localSourceProvider,
        gsonProvider,
        preferencesProvider);
  }
}
