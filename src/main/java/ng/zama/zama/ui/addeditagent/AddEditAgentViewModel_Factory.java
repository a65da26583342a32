/*
 * Supplies AddEditAgentViewModel instances from three providers: the application, AppRepository
 * and SchedulerProvider. The providers are stored at construction and unwrapped only inside
 * newInstance, so each dependency is resolved when a view model is built rather than when the
 * factory is made.
 */
package ng.zama.zama.ui.addeditagent;

import android.app.Application;

import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.AppRepository;

/**
 * Same shape as ForgotPasswordViewModel_Factory: every createInstance or get() call builds a new
 * AddEditAgentViewModel.
 */
public final class AddEditAgentViewModel_Factory implements dagger.internal.Factory<AddEditAgentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppRepository> agentRepositoryProvider;

  private final Provider<SchedulerProvider> appSchedulersProvider;

  /**
   * create is the static form of this constructor; neither one calls any provider.
   */
  public AddEditAgentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppRepository> agentRepositoryProvider,
      Provider<SchedulerProvider> appSchedulersProvider) {
    this.applicationProvider = applicationProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.appSchedulersProvider = appSchedulersProvider;
  }

  
  public AddEditAgentViewModel createInstance() {
    return newInstance(applicationProvider, agentRepositoryProvider, appSchedulersProvider);
  }

  @Override
  public AddEditAgentViewModel get() {
    return createInstance();
  }

  public static AddEditAgentViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppRepository> agentRepositoryProvider,
      Provider<SchedulerProvider> appSchedulersProvider) {
    return new AddEditAgentViewModel_Factory(applicationProvider, agentRepositoryProvider, appSchedulersProvider);
  }

  /**
   * Calls get() on each provider in turn, so a provider that builds new objects gives each view
   * model its own repository and schedulers.
   */
  public static AddEditAgentViewModel newInstance(Provider<Application> applicationProvider,
      Provider<AppRepository> agentRepositoryProvider, Provider<SchedulerProvider> appSchedulersProvider) {
    return new AddEditAgentViewModel(applicationProvider.get(), agentRepositoryProvider.get(), appSchedulersProvider.get());
  }
}
