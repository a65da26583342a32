/*
 * Builds AgentDetailsViewModel instances for Dagger from four providers for the application,
 * repository, schedulers and preferences. get delegates to the static newInstance, which unwraps
 * each provider and calls the view model constructor; create is the static way to build the
 * factory itself.
 */
package ng.zama.zama.ui.agentdetails;

import android.app.Application;


import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.AppRepository;

public final class AgentDetailsViewModel_Factory implements dagger.internal.Factory<AgentDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppRepository> agentApiProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Supplies the AppPreferences that the view model reads the current user from once, in its
   * constructor.
   */
  private final Provider<AppPreferences> sessionManagerProvider;

  public AgentDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppRepository> agentApiProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> sessionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.agentApiProvider = agentApiProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * get goes through newInstance, so the constructor argument order is kept in one place.
   */
  @Override
  public AgentDetailsViewModel get() {
    // Each call builds a new view model and calls get on every provider again, so what those
    // providers return decides whether dependencies are shared.
    return newInstance(
        applicationProvider, agentApiProvider, schedulersProvider, sessionManagerProvider);
  }

  public static AgentDetailsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppRepository> agentApiProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> sessionManagerProvider) {
    return new AgentDetailsViewModel_Factory(
        applicationProvider, agentApiProvider, schedulersProvider, sessionManagerProvider);
  }

  /** Proxies {@link AgentDetailsViewModel#AgentDetailsViewModel(Application, AppRepository, SchedulerProvider, AppPreferences)}. */
  public static AgentDetailsViewModel newInstance(
      Provider<Application> applicationProvider,
      Provider<AppRepository> agentApiProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> sessionManagerProvider) {
    // Provider order here must match the constructor's parameter order: application, repository,
    // schedulers, preferences.
    return new AgentDetailsViewModel(
        applicationProvider.get(), agentApiProvider.get(), schedulersProvider.get(), sessionManagerProvider.get());
  }
}
