/*
 * Builds SubscriptionsViewModel from three providers. create wraps the providers in a factory.
 * Each get or newViewModel call reads every provider again and constructs a new view model, so
 * nothing is cached.
 */
package ng.zama.zama.ui.subscriptions;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.common.SchedulerProvider;

public final class SubscriptionsViewModel_Factory implements Factory {
  private final Provider<Application> application;

  private final Provider<AppRepository> repository;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SubscriptionsViewModel_Factory(Provider<Application> application,
      Provider<AppRepository> repository, Provider<SchedulerProvider> schedulerProvider) {
    this.application = application;
    this.repository = repository;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Resolves all three providers at call time, in the order the view model constructor expects.
   */
  public static SubscriptionsViewModel newInstance(Provider<Application> application,
      Provider<AppRepository> repository, Provider<SchedulerProvider> schedulerProvider) {
    return new SubscriptionsViewModel(application.get(), repository.get(), schedulerProvider.get());
  }

  public static SubscriptionsViewModel_Factory create(Provider<Application> application,
      Provider<AppRepository> repository, Provider<SchedulerProvider> schedulerProvider) {
    return new SubscriptionsViewModel_Factory(application, repository, schedulerProvider);
  }

  public SubscriptionsViewModel newViewModel() {
    return newInstance(application, repository, schedulerProvider);
  }

  @Override
  public Object get() {
    return newViewModel();
  }
}
