/*
 * Builds FindAgentsViewModel instances from four providers: the application, the places
 * repository, the scheduler provider and the app repository. get delegates to createViewModel,
 * which passes the stored providers to the static newInstance. newInstance calls get on each
 * provider and hands the results to the view model's constructor. create is a static entry point
 * that only stores the providers.
 */
package ng.zama.zama.ui.findagents;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.PlacesRepository;

public final class FindAgentsViewModelFactory implements Factory<FindAgentsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PlacesRepository> locationRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AppRepository> agentRepositoryProvider;

  public FindAgentsViewModelFactory(Provider<Application> applicationProvider,
      Provider<PlacesRepository> locationRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AppRepository> agentRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  public FindAgentsViewModel createViewModel() {
    return newInstance(applicationProvider, locationRepositoryProvider, schedulerProvider, agentRepositoryProvider);
  }

  public static FindAgentsViewModel newInstance(Provider<Application> applicationProvider,
      Provider<PlacesRepository> locationRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AppRepository> agentRepositoryProvider) {
    // Each call pulls fresh values from every provider, so whether the dependencies are shared
    // depends on how the providers are scoped. A new view model is made every time.
    return new FindAgentsViewModel(applicationProvider.get(), locationRepositoryProvider.get(), schedulerProvider.get(), agentRepositoryProvider.get());
  }

  public static FindAgentsViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<PlacesRepository> locationRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AppRepository> agentRepositoryProvider) {
    return new FindAgentsViewModelFactory(applicationProvider
        , locationRepositoryProvider
        , schedulerProvider
        , agentRepositoryProvider);
  }

  @Override
  public FindAgentsViewModel get() {
    // Nothing is cached here, so two calls to get return two separate view models.
    return createViewModel();
  }
}
