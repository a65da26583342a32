package ng.zama.zama.ui.sell;

import android.app.Application;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Holds one provider per SellViewModel constructor argument; each createViewModel call builds a
 * new view model.
 */
public final class SellViewModelFactory implements a.b.c_2 {
  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<ApiServiceProvider> schedulerProvider;

  private final javax.a.a_2<UserRepository> userRepositoryProvider;

  private final javax.a.a_2<com.google.a.f_2> gsonProvider;

  private final javax.a.a_2<AppPreferences> sessionManagerProvider;

  public SellViewModelFactory(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<ApiServiceProvider> schedulerProvider,
      javax.a.a_2<UserRepository> userRepositoryProvider, javax.a.a_2<com.google.a.f_2> gsonProvider,
      javax.a.a_2<AppPreferences> sessionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Arguments go in SellViewModel constructor order: application, scheduler provider, repository,
   * gson, session manager.
   */
  public static SellViewModel create(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<ApiServiceProvider> schedulerProvider,
      javax.a.a_2<UserRepository> userRepositoryProvider, javax.a.a_2<com.google.a.f_2> gsonProvider,
      javax.a.a_2<AppPreferences> sessionManagerProvider) {
    return new SellViewModel(applicationProvider.b(), schedulerProvider.b(),
        userRepositoryProvider.b(), gsonProvider.b(), sessionManagerProvider.b());
  }

  /**
   * Only stores the providers; no view model is built until createViewModel.
   */
  public static SellViewModelFactory newInstance(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<ApiServiceProvider> schedulerProvider,
      javax.a.a_2<UserRepository> userRepositoryProvider, javax.a.a_2<com.google.a.f_2> gsonProvider,
      javax.a.a_2<AppPreferences> sessionManagerProvider) {
    return new SellViewModelFactory(applicationProvider, schedulerProvider, userRepositoryProvider,
        gsonProvider, sessionManagerProvider);
  }

  public SellViewModel createViewModel() {
    return create(applicationProvider, schedulerProvider, userRepositoryProvider, gsonProvider, sessionManagerProvider);
  }

  /**
   * Returns a new SellViewModel on every call; nothing is cached here.
   */
  @Override
  public Object b() {
    return createViewModel();
  }
}
