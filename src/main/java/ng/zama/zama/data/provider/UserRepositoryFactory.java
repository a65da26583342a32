/*
 * Builds a UserRepository for Dagger from four providers. UserApi and MainApiService go to the
 * constructor; UserRepositoryMembersInjector then sets the AgentTypeAssetSource and Gson fields.
 * Nothing is cached, so every get returns a new repository.
 */
package ng.zama.zama.data.provider;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

import ng.zama.zama.data.source.api.MainApiService;
import ng.zama.zama.data.source.api.UserApi;
import ng.zama.zama.data.source.local.AgentTypeAssetSource;

public final class UserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<AgentTypeAssetSource> agentTypeAssetSourceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the providers; none is called until an instance is built.
   */
  public UserRepositoryFactory(Provider<UserApi> userApiProvider,
      Provider<MainApiService> mainApiServiceProvider,
      Provider<AgentTypeAssetSource> agentTypeAssetSourceProvider,
      Provider<Gson> gsonProvider) {
    this.userApiProvider = userApiProvider;
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.agentTypeAssetSourceProvider = agentTypeAssetSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserRepository get() {
    return createInstance();
  }

  /**
   * The asset source is injected first, then Gson. Both fields stay null between construction and
   * these calls. Each provider is asked exactly once per instance.
   */
  public static UserRepository newInstance(Provider<UserApi> userApiProvider,
      Provider<MainApiService> mainApiServiceProvider,
      Provider<AgentTypeAssetSource> agentTypeAssetSourceProvider,
      Provider<Gson> gsonProvider) {
    UserRepository instance =
        new UserRepository(userApiProvider.get(), mainApiServiceProvider.get());
    UserRepositoryMembersInjector.injectAgentTypeAssetSource(
        instance, agentTypeAssetSourceProvider.get());
    UserRepositoryMembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Static entry point; the providers are not called here.
   */
  public static UserRepositoryFactory create(Provider<UserApi> userApiProvider,
      Provider<MainApiService> mainApiServiceProvider,
      Provider<AgentTypeAssetSource> agentTypeAssetSourceProvider,
      Provider<Gson> gsonProvider) {
    return new UserRepositoryFactory(
        userApiProvider, mainApiServiceProvider, agentTypeAssetSourceProvider, gsonProvider);
  }

  /**
   * Delegates to newInstance with this factory's stored providers.
   */
  public UserRepository createInstance() {
    return newInstance(
        userApiProvider, mainApiServiceProvider, agentTypeAssetSourceProvider, gsonProvider);
  }
}
