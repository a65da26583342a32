/*
 * Builds PropertyDetailsViewModel instances for dependency injection. Each get() asks the three
 * providers for values and passes them in constructor order: application, repository, schedulers.
 * The static provideViewModel does the same without a factory instance.
 */
package ng.zama.zama.ui.propertydetails;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.PropertyRepository;

public final class PropertyDetailsViewModel_Factory implements Factory<PropertyDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PropertyRepository> repositoryProvider;

  /**
   * Supplies the SchedulerProvider passed as the view model's third constructor argument.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  public PropertyDetailsViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Nothing is cached: every call yields a new view model.
   */
  public PropertyDetailsViewModel newViewModel() {
    return provideViewModel(applicationProvider, repositoryProvider, schedulersProvider);
  }

  @Override
  public PropertyDetailsViewModel get() {
    return newViewModel();
  }

  /**
   * Static alternative to the constructor, taking the same three providers.
   */
  public static PropertyDetailsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new PropertyDetailsViewModel_Factory(applicationProvider, repositoryProvider, schedulersProvider);
  }

  public static PropertyDetailsViewModel provideViewModel(
      Provider<Application> applicationProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    // The providers' get() calls happen each time a view model is built, not when the factory is
    // made.
    return new PropertyDetailsViewModel(applicationProvider.get(), repositoryProvider.get(), schedulersProvider.get());
  }
}
