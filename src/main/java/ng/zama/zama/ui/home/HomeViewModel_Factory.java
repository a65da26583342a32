/*
 * Creates a HomeViewModel from three providers. The application, repository and scheduler values
 * are read from the providers at each creation, so every get call builds a new view model.
 */
package ng.zama.zama.ui.home;

import android.app.Application;

import dagger.internal.Factory;

import ng.zama.zama.data.provider.PropertyRepository;
import ng.zama.zama.common.SchedulerProvider;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PropertyRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public HomeViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public HomeViewModel get() {
    // Delegates to newInstance, so both paths build the view model the same way.
    return newInstance(applicationProvider, repositoryProvider, schedulersProvider);
  }

  public static HomeViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    // A static entry point that only stores the providers and builds nothing yet.
    return new HomeViewModel_Factory(applicationProvider, repositoryProvider, schedulersProvider);
  }

  public static HomeViewModel newInstance(
      Provider<Application> applicationProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    // Each provider's get runs here, so all three values are fetched at the moment the view model
    // is created.
    return new HomeViewModel(applicationProvider.get(), repositoryProvider.get(), schedulersProvider.get());
  }
}
