/*
 * Builds SoldListingsViewModel instances for Dagger from four Providers held in fields. get
 * forwards those providers to the static provideInstance, which takes one value from each and
 * calls the constructor. The static create wraps a set of providers in a new factory. Nothing is
 * cached, so every get call builds a new ViewModel.
 */
package ng.zama.zama.ui.mylistings;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.PropertyRepository;

public final class SoldListingsViewModel_Factory implements Factory<SoldListingsViewModel> {
  /**
   * Fields are declared in a different order from the constructor parameters; only the assignments
   * tie each provider to its argument.
   */
  private final Provider<PropertyRepository> listingServiceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Holds the SchedulerProvider, which the constructor receives as utils.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  /**
   * The parameters arrive in constructor order (application, schedulers, listing service, app
   * repository), and each is stored in the field of the same name.
   */
  public SoldListingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<PropertyRepository> listingServiceProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.listingServiceProvider = listingServiceProvider;
    this.applicationProvider = applicationProvider;
    this.schedulersProvider = schedulersProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public SoldListingsViewModel get() {
    return provideInstance(applicationProvider, schedulersProvider, listingServiceProvider, appRepositoryProvider);
  }

  public static SoldListingsViewModel provideInstance(
      Provider<Application> applicationProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<PropertyRepository> listingServiceProvider,
      Provider<AppRepository> appRepositoryProvider) {
    // Each call takes a fresh value from every provider. The order application,
    // SchedulerProvider, PropertyRepository, AppRepository must match the constructor, which
    // takes utils before listingService.
    return new SoldListingsViewModel(applicationProvider.get(), schedulersProvider.get(), listingServiceProvider.get(), appRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, with parameters in the same order; it does nothing but
   * build a factory.
   */
  public static SoldListingsViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<PropertyRepository> listingServiceProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new SoldListingsViewModel_Factory(applicationProvider, schedulersProvider, listingServiceProvider, appRepositoryProvider);
  }
}
