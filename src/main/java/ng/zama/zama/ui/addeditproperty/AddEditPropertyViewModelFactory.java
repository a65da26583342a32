/*
 * Builds AddEditPropertyViewModel for Dagger from five providers, one for each constructor
 * argument.
 */
package ng.zama.zama.ui.addeditproperty;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.PlacesRepository;
import ng.zama.zama.data.provider.PropertyRepository;

public final class AddEditPropertyViewModelFactory implements Factory<AddEditPropertyViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PlacesRepository> locationApiProvider;

  private final Provider<PropertyRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AppPreferences> sessionProvider;

  public AddEditPropertyViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<PlacesRepository> locationApiProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> sessionProvider) {
    this.applicationProvider = applicationProvider;
    this.locationApiProvider = locationApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Resolves every provider again on each call, so each call returns a new view model built from
   * what the providers give at that moment.
   */
  @Override
  public AddEditPropertyViewModel get() {
    return newInstance(applicationProvider, locationApiProvider, repositoryProvider, schedulersProvider, sessionProvider);
  }

  /**
   * Calls get on each provider in constructor order: application, places repository, property
   * repository, schedulers and preferences.
   */
  public static AddEditPropertyViewModel newInstance(Provider<Application> applicationProvider,
      Provider<PlacesRepository> locationApiProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> sessionProvider) {
    return new AddEditPropertyViewModel(applicationProvider.get(), locationApiProvider.get(), repositoryProvider.get(), schedulersProvider.get(), sessionProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get or newInstance runs.
   */
  public static AddEditPropertyViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<PlacesRepository> locationApiProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> sessionProvider) {
    return new AddEditPropertyViewModelFactory(applicationProvider, locationApiProvider, repositoryProvider, schedulersProvider, sessionProvider);
  }
}
