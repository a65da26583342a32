/*
 * Dagger Factory for IncompleteListingsViewModel that holds three providers and builds a new view
 * model on every get(), with no caching.
 */
package ng.zama.zama.ui.mylistings;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.PropertyRepository;

/**
 * Builds an IncompleteListingsViewModel. Each get() goes through
 * provideInstance with the stored providers.
 */
public final class IncompleteListingsViewModel_Factory implements Factory<IncompleteListingsViewModel> {
  /**
   * Fields are assigned by name in the constructor, so their declaration order has no effect.
   */
  private final Provider<PropertyRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public IncompleteListingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<PropertyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public IncompleteListingsViewModel get() {
    // Every call returns a new view model built from fresh provider values.
    return provideInstance(applicationProvider, schedulersProvider, repositoryProvider);
  }

  public static IncompleteListingsViewModel provideInstance(
      Provider<Application> applicationProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<PropertyRepository> repositoryProvider) {
    // Each call takes a fresh value from every provider. The order application,
    // SchedulerProvider, PropertyRepository must match the constructor's parameters.
    return new IncompleteListingsViewModel(applicationProvider.get(), schedulersProvider.get(), repositoryProvider.get());
  }

  /**
   * create takes arguments in the constructor's order, which differs from the order the fields are
   * declared.
   */
  public static IncompleteListingsViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<PropertyRepository> repositoryProvider) {
    return new IncompleteListingsViewModel_Factory(applicationProvider, schedulersProvider, repositoryProvider);
  }
}
