/*
 * Builds RequestRatingViewModel instances from three Providers, implementing Dagger's Factory
 * interface. get() and newRatingViewModel() both go through provideInstance, which calls get() on
 * every Provider and constructs a new view model each time instead of caching one. create() is a
 * static alternative to the constructor and holds the same three Providers.
 */
package ng.zama.zama.ui.requestrating;

import android.app.Application;

import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.AppRepository;

public final class RequestRatingViewModelFactory implements dagger.internal.Factory<RequestRatingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public RequestRatingViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<AppRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public RequestRatingViewModel get() {
    return newRatingViewModel();
  }

  public static RequestRatingViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<AppRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    // Argument order must match the view model constructor: application, then repository, then
    // schedulers.
    return new RequestRatingViewModel(applicationProvider.get(), repositoryProvider.get(), schedulersProvider.get());
  }

  public static RequestRatingViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<AppRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new RequestRatingViewModelFactory(applicationProvider, repositoryProvider, schedulersProvider);
  }

  public RequestRatingViewModel newRatingViewModel() {
    return provideInstance(applicationProvider, repositoryProvider, schedulersProvider);
  }
}
