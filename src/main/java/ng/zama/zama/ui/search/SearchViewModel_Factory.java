/*
 * Builds SearchViewModel instances for Dagger from five providers, one per constructor argument.
 * get hands the providers to newInstance, which calls get on each and passes the values to the
 * package-private constructor in its parameter order. Nothing is cached here, so every get call
 * builds a new view model; whether the injected values are shared depends on the providers. create
 * wraps the providers in a new factory.
 */
package ng.zama.zama.ui.search;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.PlacesRepository;
import ng.zama.zama.data.provider.PropertyRepository;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<PropertyRepository> propertyRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  public SearchViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<PropertyRepository> propertyRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulersProvider = schedulersProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Delegates to newInstance so factory and direct construction share one path.
    return newInstance(
        applicationProvider,
        schedulersProvider,
        propertyRepositoryProvider,
        appRepositoryProvider,
        placesRepositoryProvider);
  }

  public static SearchViewModel newInstance(
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<PropertyRepository> propertyRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new SearchViewModel(
        applicationProvider.get(),
        schedulersProvider.get(),
        propertyRepositoryProvider.get(),
        appRepositoryProvider.get(),
        placesRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<PropertyRepository> propertyRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new SearchViewModel_Factory(
        applicationProvider,
        schedulersProvider,
        propertyRepositoryProvider,
        appRepositoryProvider,
        placesRepositoryProvider);
  }
}
