/*
 * Builds SellViewModel for Dagger from five javax.inject providers, one per constructor argument
 * including the Gson instance. get() and createViewModel() both end in the static create, which
 * calls each provider's get() once per build and passes the results in constructor order.
 * newInstance just wraps the constructor.
 */
package ng.zama.zama.ui.sell;

import android.app.Application;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

public final class SellViewModelFactory implements dagger.internal.Factory<SellViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the Gson that SellViewModel uses to store the loaded user as JSON.
   */
  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private final javax.inject.Provider<AppPreferences> sessionManagerProvider;

  public SellViewModelFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<AppPreferences> sessionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static SellViewModel create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<AppPreferences> sessionManagerProvider) {
    // No caching here: each call makes a new SellViewModel. The order of arguments must match the
    // SellViewModel constructor, with gson before the session manager.
    return new SellViewModel(applicationProvider.get(), schedulerProvider.get(),
        userRepositoryProvider.get(), gsonProvider.get(), sessionManagerProvider.get());
  }

  public static SellViewModelFactory newInstance(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<AppPreferences> sessionManagerProvider) {
    return new SellViewModelFactory(applicationProvider, schedulerProvider, userRepositoryProvider,
        gsonProvider, sessionManagerProvider);
  }

  public SellViewModel createViewModel() {
    return create(applicationProvider, schedulerProvider, userRepositoryProvider, gsonProvider, sessionManagerProvider);
  }

  @Override
  public SellViewModel get() {
    // Each call yields a distinct SellViewModel, so two callers of get() share neither state nor
    // disposables.
    return createViewModel();
  }
}
