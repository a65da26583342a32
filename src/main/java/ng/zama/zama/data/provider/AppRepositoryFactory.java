/*
 * Creates AppRepository for Dagger in two steps: the constructor receives the API service, user
 * API and both DAOs, then localSource is assigned through AppRepositoryInjector because it is a
 * field rather than a constructor parameter. Providers are kept unresolved and read each time get
 * runs, so every call yields a new repository with freshly obtained dependencies. create only
 * wraps the five providers; provideInstance does the work and can also be called directly.
 */
package ng.zama.zama.data.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.zama.zama.data.source.api.MainApiService;
import ng.zama.zama.data.source.api.UserApi;
import ng.zama.zama.data.source.local.AgentTypeAssetSource;
import ng.zama.zama.data.source.local.dao.InAppNotificationDao;
import ng.zama.zama.data.source.local.dao.StatisticDao;

public final class AppRepositoryFactory implements Factory<AppRepository> {
  private final Provider<MainApiService> apiServiceProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<StatisticDao> statisticStoreProvider;

  private final Provider<InAppNotificationDao> notificationStoreProvider;

  /**
   * The one dependency that is not passed to the constructor; it is applied by field injection in
   * provideInstance.
   */
  private final Provider<AgentTypeAssetSource> localSourceProvider;

  public AppRepositoryFactory(Provider<MainApiService> apiServiceProvider,
      Provider<UserApi> userApiProvider, Provider<StatisticDao> statisticStoreProvider,
      Provider<InAppNotificationDao> notificationStoreProvider,
      Provider<AgentTypeAssetSource> localSourceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userApiProvider = userApiProvider;
    this.statisticStoreProvider = statisticStoreProvider;
    this.notificationStoreProvider = notificationStoreProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public AppRepository get() {
    return provideInstance(
        apiServiceProvider,
        userApiProvider,
        statisticStoreProvider,
        notificationStoreProvider,
        localSourceProvider);
  }

  public static AppRepository provideInstance(Provider<MainApiService> apiServiceProvider,
      Provider<UserApi> userApiProvider, Provider<StatisticDao> statisticStoreProvider,
      Provider<InAppNotificationDao> notificationStoreProvider,
      Provider<AgentTypeAssetSource> localSourceProvider) {
    // Argument order must follow AppRepository's constructor: API service, user API, statistic
    // DAO, then notification DAO.
    AppRepository instance =
        new AppRepository(
            apiServiceProvider.get(),
            userApiProvider.get(),
            statisticStoreProvider.get(),
            notificationStoreProvider.get());
    // Must run before the instance is returned; without it localSource stays null and
    // getAgentTypes throws a NullPointerException.
    AppRepositoryInjector.injectLocalSource(instance, localSourceProvider.get());
    return instance;
  }

  public static AppRepositoryFactory create(Provider<MainApiService> apiServiceProvider,
      Provider<UserApi> userApiProvider, Provider<StatisticDao> statisticStoreProvider,
      Provider<InAppNotificationDao> notificationStoreProvider,
      Provider<AgentTypeAssetSource> localSourceProvider) {
    return new AppRepositoryFactory(
        apiServiceProvider,
        userApiProvider,
        statisticStoreProvider,
        notificationStoreProvider,
        localSourceProvider);
  }
}
