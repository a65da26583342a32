/*
 * Builds DashboardViewModel instances for Dagger from five providers, given in the constructor's
 * parameter order: application, app repository, schedulers, preferences and user repository. The
 * static provideInstance does the real work, so a model can be built from providers without
 * holding a factory.
 */
package ng.zama.zama.ui.dashboard;

import android.app.Application;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Every get() call resolves all five providers and constructs a new DashboardViewModel. That
 * constructor immediately checks the push token and starts a dashboard load.
 */
public final class DashboardViewModel_Factory implements dagger.internal.Factory<DashboardViewModel> {
  /**
   * Providers are held instead of values, so each get() uses whatever the providers return at that
   * moment.
   */
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<AppRepository> repositoryProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  private final javax.inject.Provider<AppPreferences> sessionManagerProvider;

  private final javax.inject.Provider<UserRepository> notificationRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public DashboardViewModel_Factory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppRepository> repositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider,
      javax.inject.Provider<AppPreferences> sessionManagerProvider,
      javax.inject.Provider<UserRepository> notificationRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Delegates to the static path, so get() and provideInstance build their instances the same
    // way.
    return provideInstance(
        applicationProvider,
        repositoryProvider,
        schedulersProvider,
        sessionManagerProvider,
        notificationRepositoryProvider);
  }

  /**
   * Calls each provider's get() in parameter order while building the constructor arguments; a
   * provider that throws stops construction before a model exists. The constructor is
   * package-private, so this method must stay in this package.
   */
  public static DashboardViewModel provideInstance(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppRepository> repositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider,
      javax.inject.Provider<AppPreferences> sessionManagerProvider,
      javax.inject.Provider<UserRepository> notificationRepositoryProvider) {
    return new DashboardViewModel(
        applicationProvider.get(),
        repositoryProvider.get(),
        schedulersProvider.get(),
        sessionManagerProvider.get(),
        notificationRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor: every call returns a separate factory, with no caching.
   */
  public static DashboardViewModel_Factory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppRepository> repositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider,
      javax.inject.Provider<AppPreferences> sessionManagerProvider,
      javax.inject.Provider<UserRepository> notificationRepositoryProvider) {
    return new DashboardViewModel_Factory(applicationProvider, repositoryProvider, schedulersProvider, sessionManagerProvider, notificationRepositoryProvider);
  }
}
