/*
 * Builds a PropertyRepository for Dagger from six providers. Five feed the constructor. The
 * AgentTypeAssetSource is assigned afterwards through PropertyRepositoryMembersInjector, and both
 * steps always happen together inside newInstance. Nothing is cached: get goes through
 * createInstance to newInstance, asks each provider once and returns a new repository.
 */
package ng.zama.zama.data.provider;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

import ng.zama.zama.data.source.api.MainApiService;
import ng.zama.zama.data.source.api.PropertyLookupApi;
import ng.zama.zama.data.source.api.UserApi;
import ng.zama.zama.data.source.local.AgentTypeAssetSource;
import ng.zama.zama.data.source.local.dao.FavoriteDao;

public final class PropertyRepositoryFactory implements Factory<PropertyRepository> {
  private final Provider<MainApiService> apiServiceProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PropertyLookupApi> propertyLookupApiProvider;

  private final Provider<AgentTypeAssetSource> agentTypeAssetSourceProvider;

  /**
   * Only stores the providers; none is asked for a value until an instance is built.
   */
  public PropertyRepositoryFactory(Provider<MainApiService> apiServiceProvider,
      Provider<UserApi> userApiProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<Gson> gsonProvider, Provider<PropertyLookupApi> propertyLookupApiProvider,
      Provider<AgentTypeAssetSource> agentTypeAssetSourceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userApiProvider = userApiProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.gsonProvider = gsonProvider;
    this.propertyLookupApiProvider = propertyLookupApiProvider;
    this.agentTypeAssetSourceProvider = agentTypeAssetSourceProvider;
  }

  @Override
  public PropertyRepository get() {
    return createInstance();
  }

  /**
   * The repository is complete only after injectLocalSource. Code running inside the
   * PropertyRepository constructor runs before localSource is assigned. The providers are read in
   * parameter order.
   */
  public static PropertyRepository newInstance(Provider<MainApiService> apiServiceProvider,
      Provider<UserApi> userApiProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<Gson> gsonProvider,
      Provider<PropertyLookupApi> propertyLookupApiProvider,
      Provider<AgentTypeAssetSource> agentTypeAssetSourceProvider) {
    PropertyRepository instance = new PropertyRepository(
        apiServiceProvider.get(),
        userApiProvider.get(),
        favoriteDaoProvider.get(),
        gsonProvider.get(),
        propertyLookupApiProvider.get()
        );
    PropertyRepositoryMembersInjector.injectLocalSource(
        instance, agentTypeAssetSourceProvider.get());
    return instance;
  }

  /**
   * Static entry point that stores the providers without calling any of them.
   */
  public static PropertyRepositoryFactory create(Provider<MainApiService> apiServiceProvider,
      Provider<UserApi> userApiProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<Gson> gsonProvider,
      Provider<PropertyLookupApi> propertyLookupApiProvider,
      Provider<AgentTypeAssetSource> agentTypeAssetSourceProvider) {
    return new PropertyRepositoryFactory(apiServiceProvider, userApiProvider, favoriteDaoProvider,
        gsonProvider, propertyLookupApiProvider, agentTypeAssetSourceProvider);
  }

  /**
   * Delegates to newInstance with this factory's stored providers.
   */
  public PropertyRepository createInstance() {
    return newInstance(apiServiceProvider, userApiProvider, favoriteDaoProvider, gsonProvider,
        propertyLookupApiProvider, agentTypeAssetSourceProvider);
  }
}
