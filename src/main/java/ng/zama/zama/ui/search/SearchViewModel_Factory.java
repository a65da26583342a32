package ng.zama.zama.ui.search;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.PlacesRepository;
import ng.zama.zama.data.provider.PropertyRepository;

/**
 * Builds SearchViewModel from five providers. Each get() resolves every provider again and returns
 * a new view model.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SchedulerProvider> appPreferencesProvider;

  private final Provider<PropertyRepository> propertyRepositoryProvider;

  private final Provider<AppRepository> locationRepositoryProvider;

  private final Provider<PlacesRepository> searchRepositoryProvider;

  public SearchViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> appPreferencesProvider,
      Provider<PropertyRepository> propertyRepositoryProvider,
      Provider<AppRepository> locationRepositoryProvider,
      Provider<PlacesRepository> searchRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(
        applicationProvider,
        appPreferencesProvider,
        propertyRepositoryProvider,
        locationRepositoryProvider,
        searchRepositoryProvider);
  }

  /**
   * Resolves each provider once, in constructor parameter order, and passes the values straight to
   * the constructor.
   */
  public static SearchViewModel newInstance(
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> appPreferencesProvider,
      Provider<PropertyRepository> propertyRepositoryProvider,
      Provider<AppRepository> locationRepositoryProvider,
      Provider<PlacesRepository> searchRepositoryProvider) {
    return new SearchViewModel(
        applicationProvider.get(),
        appPreferencesProvider.get(),
        propertyRepositoryProvider.get(),
        locationRepositoryProvider.get(),
        searchRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() or newInstance runs.
   */
  public static SearchViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> appPreferencesProvider,
      Provider<PropertyRepository> propertyRepositoryProvider,
      Provider<AppRepository> locationRepositoryProvider,
      Provider<PlacesRepository> searchRepositoryProvider) {
    return new SearchViewModel_Factory(
        applicationProvider,
        appPreferencesProvider,
        propertyRepositoryProvider,
        locationRepositoryProvider,
        searchRepositoryProvider);
  }
}
