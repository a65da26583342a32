/*
 * Builds ActiveListingsViewModel instances from four javax.inject Providers held in fields. get()
 * passes them to newInstance, which calls each provider's get() once for every view model, so each
 * instance receives whatever the providers return at that moment. create is a static shorthand for
 * the constructor.
 */
package ng.zama.zama.ui.mylistings;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.PropertyRepository;

public final class ActiveListingsViewModel_Factory implements Factory<ActiveListingsViewModel> {
  private final Provider<Application> application;

  private final Provider<SchedulerProvider> schedulers;

  private final Provider<PropertyRepository> listingService;

  private final Provider<AppRepository> ownerService;

  public ActiveListingsViewModel_Factory(Provider<Application> application,
      Provider<SchedulerProvider> schedulers, Provider<PropertyRepository> listingService,
      Provider<AppRepository> ownerService) {
    this.application = application;
    this.schedulers = schedulers;
    this.listingService = listingService;
    this.ownerService = ownerService;
  }

  @Override
  public ActiveListingsViewModel get() {
    // Every call builds a new view model and queries all four providers again.
    return newInstance(application, schedulers, listingService, ownerService);
  }

  public static ActiveListingsViewModel_Factory create(Provider<Application> application,
      Provider<SchedulerProvider> schedulers, Provider<PropertyRepository> listingService,
      Provider<AppRepository> ownerService) {
    return new ActiveListingsViewModel_Factory(application, schedulers, listingService, ownerService);
  }

  /**
   * The argument order must match the ActiveListingsViewModel constructor: application,
   * schedulers, listingService, then ownerService.
   */
  public static ActiveListingsViewModel newInstance(Provider<Application> application,
      Provider<SchedulerProvider> schedulers, Provider<PropertyRepository> listingService,
      Provider<AppRepository> ownerService) {
    return new ActiveListingsViewModel(application.get(), schedulers.get(), listingService.get(),
        ownerService.get());
  }
}
