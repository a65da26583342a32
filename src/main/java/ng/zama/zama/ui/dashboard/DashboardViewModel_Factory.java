package ng.zama.zama.ui.dashboard;

import android.app.Application;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Every b() call resolves all five providers and constructs a new DashboardViewModel. That
 * constructor immediately checks the push token and starts a dashboard load.
 */
public final class DashboardViewModel_Factory implements a.b.c_2<DashboardViewModel> {
  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<AppRepository> repositoryProvider;

  private final javax.a.a_2<ApiServiceProvider> schedulersProvider;

  private final javax.a.a_2<AppPreferences> sessionManagerProvider;

  private final javax.a.a_2<UserRepository> notificationRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until b().
   */
  public DashboardViewModel_Factory(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<AppRepository> repositoryProvider,
      javax.a.a_2<ApiServiceProvider> schedulersProvider,
      javax.a.a_2<AppPreferences> sessionManagerProvider,
      javax.a.a_2<UserRepository> notificationRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public DashboardViewModel b() {
    return provideInstance(
        applicationProvider,
        repositoryProvider,
        schedulersProvider,
        sessionManagerProvider,
        notificationRepositoryProvider);
  }

  /**
   * Arguments must stay in constructor order: application, repository, schedulers, session
   * preferences, user repository.
   */
  public static DashboardViewModel provideInstance(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<AppRepository> repositoryProvider,
      javax.a.a_2<ApiServiceProvider> schedulersProvider,
      javax.a.a_2<AppPreferences> sessionManagerProvider,
      javax.a.a_2<UserRepository> notificationRepositoryProvider) {
    return new DashboardViewModel(
        applicationProvider.b(),
        repositoryProvider.b(),
        schedulersProvider.b(),
        sessionManagerProvider.b(),
        notificationRepositoryProvider.b());
  }

  /**
   * Static entry point that is equivalent to calling the constructor with the same five providers.
   */
  public static DashboardViewModel_Factory create(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<AppRepository> repositoryProvider,
      javax.a.a_2<ApiServiceProvider> schedulersProvider,
      javax.a.a_2<AppPreferences> sessionManagerProvider,
      javax.a.a_2<UserRepository> notificationRepositoryProvider) {
    return new DashboardViewModel_Factory(applicationProvider, repositoryProvider, schedulersProvider, sessionManagerProvider, notificationRepositoryProvider);
  }
}
