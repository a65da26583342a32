/*
 * Builds SubscribeViewModel instances from four providers. create() wraps the providers, and every
 * get() goes through createViewModel() and newInstance(), which calls each provider's get() at
 * that moment and passes the results to the constructor. No instance is cached, so each get()
 * returns a new view model, and each construction starts a data load.
 */
package ng.zama.zama.ui.subscribe;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

public final class SubscribeViewModel_Factory implements Factory<SubscribeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AppPreferences> appRepositoryProvider;

  public SubscribeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> appRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  public static SubscribeViewModel newInstance(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> appRepositoryProvider) {
    // The providers' get() calls run in argument order: application, repository, schedulers, then
    // preferences.
    return new SubscribeViewModel(applicationProvider.get(), repositoryProvider.get(), schedulersProvider.get(), appRepositoryProvider.get());
  }

  public static SubscribeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> appRepositoryProvider) {
    return new SubscribeViewModel_Factory(applicationProvider, repositoryProvider, schedulersProvider, appRepositoryProvider);
  }

  public SubscribeViewModel createViewModel() {
    return newInstance(applicationProvider, repositoryProvider, schedulersProvider, appRepositoryProvider);
  }

  /**
   * Entry point through the Factory interface; it delegates so both paths build the view model the
   * same way.
   */
  @Override
  public SubscribeViewModel get() {
    return createViewModel();
  }
}
