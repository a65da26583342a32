/*
 * Dagger factory that builds a LoginViewModel from five providers. get() delegates to
 * newLoginViewModel, which calls get() on each provider at that moment and passes the results to
 * the package-private constructor. As a result, every call creates a new view model from whatever
 * the providers return at that time.
 */
package ng.zama.zama.ui.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.google.gson.Gson;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> authRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The providers are only stored here; nothing is requested from them until get() runs.
   */
  public LoginViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserRepository> authRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<AppPreferences> sessionProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionProvider = sessionProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LoginViewModel get() {
    return newLoginViewModel(applicationProvider, authRepositoryProvider, schedulersProvider, sessionProvider, gsonProvider);
  }

  /**
   * Static so a view model can be built without a factory instance. The provider values are passed
   * in the constructor's order: application, repository, schedulers, session, Gson.
   */
  public static LoginViewModel newLoginViewModel(
      Provider<Application> applicationProvider,
      Provider<UserRepository> authRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<AppPreferences> sessionProvider,
      Provider<Gson> gsonProvider) {
    return new LoginViewModel(applicationProvider.get(), authRepositoryProvider.get(), schedulersProvider.get(), sessionProvider.get(), gsonProvider.get());
  }

  /**
   * Same as calling the constructor; each call returns a new factory over the given providers.
   */
  public static LoginViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserRepository> authRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<AppPreferences> sessionProvider,
      Provider<Gson> gsonProvider) {
    return new LoginViewModelFactory(applicationProvider, authRepositoryProvider, schedulersProvider, sessionProvider, gsonProvider);
  }
}
