package ng.zama.zama.ui.editprofile;

import android.app.Application;

import com.google.a.f_2;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.PlacesRepository;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Builds EditProfileViewModel from six providers. The constructor only stores them, and they are
 * resolved in newInstance, once for each ViewModel created.
 */
public final class EditProfileViewModel_Factory implements a.b.c_2<EditProfileViewModel> {
  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<AppPreferences> dataRepositoryProvider;

  private final javax.a.a_2<UserRepository> userRepositoryProvider;

  private final javax.a.a_2<ApiServiceProvider> schedulersProvider;

  private final javax.a.a_2<PlacesRepository> locationRepositoryProvider;

  private final javax.a.a_2<f_2> gsonProvider;

  public EditProfileViewModel_Factory(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<AppPreferences> dataRepositoryProvider,
      javax.a.a_2<UserRepository> userRepositoryProvider,
      javax.a.a_2<ApiServiceProvider> schedulersProvider,
      javax.a.a_2<PlacesRepository> locationRepositoryProvider, javax.a.a_2<f_2> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EditProfileViewModel b() {
    // Every call builds a new ViewModel; nothing is cached here.
    return newInstance(applicationProvider, dataRepositoryProvider, userRepositoryProvider, schedulersProvider, locationRepositoryProvider, gsonProvider);
  }

  public static EditProfileViewModel_Factory create(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<AppPreferences> dataRepositoryProvider,
      javax.a.a_2<UserRepository> userRepositoryProvider,
      javax.a.a_2<ApiServiceProvider> schedulersProvider,
      javax.a.a_2<PlacesRepository> locationRepositoryProvider, javax.a.a_2<f_2> gsonProvider) {
    return new EditProfileViewModel_Factory(applicationProvider, dataRepositoryProvider, userRepositoryProvider, schedulersProvider, locationRepositoryProvider, gsonProvider);
  }

  /**
   * The argument order must match EditProfileViewModel's constructor: application, preferences,
   * user repository, schedulers, places repository, gson. All six are resolved before the
   * constructor runs, so its loadProfile call finds every dependency set.
   */
  public static EditProfileViewModel newInstance(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<AppPreferences> dataRepositoryProvider,
      javax.a.a_2<UserRepository> userRepositoryProvider,
      javax.a.a_2<ApiServiceProvider> schedulersProvider,
      javax.a.a_2<PlacesRepository> locationRepositoryProvider, javax.a.a_2<f_2> gsonProvider) {
    return new EditProfileViewModel(applicationProvider.b(), dataRepositoryProvider.b(), userRepositoryProvider.b(), schedulersProvider.b(), locationRepositoryProvider.b(), gsonProvider.b());
  }
}
