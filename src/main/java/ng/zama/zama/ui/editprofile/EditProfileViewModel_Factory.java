/*
 * Dagger factory for EditProfileViewModel. It keeps one Provider per constructor argument and, on
 * each get, pulls a value from every provider and calls the package-private constructor, which is
 * why this factory lives in the same package.
 */
package ng.zama.zama.ui.editprofile;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.PlacesRepository;
import ng.zama.zama.data.provider.UserRepository;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  /**
   * Each provider is asked for its value once for every ViewModel built, not once for the factory.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppPreferences> dataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<PlacesRepository> locationRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public EditProfileViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppPreferences> dataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<PlacesRepository> locationRepositoryProvider, Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Builds a new ViewModel on every call with no caching, and each new instance starts its own
   * profile load from its constructor.
   */
  @Override
  public EditProfileViewModel get() {
    return newInstance(applicationProvider, dataRepositoryProvider, userRepositoryProvider, schedulersProvider, locationRepositoryProvider, gsonProvider);
  }

  /**
   * Static entry point that only wraps the given providers; nothing is resolved until get is
   * called.
   */
  public static EditProfileViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppPreferences> dataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<PlacesRepository> locationRepositoryProvider, Provider<Gson> gsonProvider) {
    return new EditProfileViewModel_Factory(applicationProvider, dataRepositoryProvider, userRepositoryProvider, schedulersProvider, locationRepositoryProvider, gsonProvider);
  }

  /**
   * The argument order must match the ViewModel constructor: application, preferences, user
   * repository, schedulers, places repository, then Gson.
   */
  public static EditProfileViewModel newInstance(Provider<Application> applicationProvider,
      Provider<AppPreferences> dataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<PlacesRepository> locationRepositoryProvider, Provider<Gson> gsonProvider) {
    return new EditProfileViewModel(applicationProvider.get(), dataRepositoryProvider.get(), userRepositoryProvider.get(), schedulersProvider.get(), locationRepositoryProvider.get(), gsonProvider.get());
  }
}
