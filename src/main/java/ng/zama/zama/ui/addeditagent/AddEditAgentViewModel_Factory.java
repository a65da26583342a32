package ng.zama.zama.ui.addeditagent;

import android.app.Application;

import javax.a.a_2;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.provider.AppRepository;

/**
 * Same shape as ForgotPasswordViewModel_Factory: every createInstance or b() call builds a new
 * AddEditAgentViewModel.
 */
public final class AddEditAgentViewModel_Factory implements a.b.c_2 {
  private final a_2<Application> applicationProvider;

  /**
   * Supplies the AppRepository that becomes the view model's repository.
   */
  private final a_2<AppRepository> agentRepositoryProvider;

  private final a_2<ApiServiceProvider> appSchedulersProvider;

  public AddEditAgentViewModel_Factory(a_2<Application> applicationProvider,
      a_2<AppRepository> agentRepositoryProvider,
      a_2<ApiServiceProvider> appSchedulersProvider) {
    this.applicationProvider = applicationProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.appSchedulersProvider = appSchedulersProvider;
  }

  
  public AddEditAgentViewModel createInstance() {
    return newInstance(applicationProvider, agentRepositoryProvider, appSchedulersProvider);
  }

  @Override
  public Object b() {
    return createInstance();
  }

  public static AddEditAgentViewModel_Factory create(a_2<Application> applicationProvider,
      a_2<AppRepository> agentRepositoryProvider,
      a_2<ApiServiceProvider> appSchedulersProvider) {
    return new AddEditAgentViewModel_Factory(applicationProvider, agentRepositoryProvider, appSchedulersProvider);
  }

  /**
   * Provider order must match the constructor: application, repository, schedulers.
   */
  public static AddEditAgentViewModel newInstance(a_2<Application> applicationProvider,
      a_2<AppRepository> agentRepositoryProvider, a_2<ApiServiceProvider> appSchedulersProvider) {
    return new AddEditAgentViewModel(applicationProvider.b(), agentRepositoryProvider.b(), appSchedulersProvider.b());
  }
}
