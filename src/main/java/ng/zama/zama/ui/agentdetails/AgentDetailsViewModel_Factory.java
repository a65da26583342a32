package ng.zama.zama.ui.agentdetails;

import android.app.Application;

import a.b.c_2;

import javax.a.a_2;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.AppRepository;

/**
 * Every get call builds a new AgentDetailsViewModel, and nothing is cached here.
 */
public final class AgentDetailsViewModel_Factory implements c_2 {
  private final a_2<Application> applicationProvider;

  private final a_2<AppRepository> agentApiProvider;

  private final a_2<ApiServiceProvider> schedulersProvider;

  /**
   * Supplies the AppPreferences the constructor reads currentUser from, once per instance.
   */
  private final a_2<AppPreferences> sessionManagerProvider;

  public AgentDetailsViewModel_Factory(a_2<Application> applicationProvider,
      a_2<AppRepository> agentApiProvider,
      a_2<ApiServiceProvider> schedulersProvider,
      a_2<AppPreferences> sessionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.agentApiProvider = agentApiProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * get and the override both go through newInstance, so the constructor argument order is kept in
   * one place.
   */
  public AgentDetailsViewModel get() {
    return newInstance(
        applicationProvider, agentApiProvider, schedulersProvider, sessionManagerProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  public static AgentDetailsViewModel_Factory create(
      a_2<Application> applicationProvider,
      a_2<AppRepository> agentApiProvider,
      a_2<ApiServiceProvider> schedulersProvider,
      a_2<AppPreferences> sessionManagerProvider) {
    return new AgentDetailsViewModel_Factory(
        applicationProvider, agentApiProvider, schedulersProvider, sessionManagerProvider);
  }

  /** Proxies {@link AgentDetailsViewModel#AgentDetailsViewModel(Application, AppRepository, ApiServiceProvider, AppPreferences)}. */
  public static AgentDetailsViewModel newInstance(
      a_2<Application> applicationProvider,
      a_2<AppRepository> agentApiProvider,
      a_2<ApiServiceProvider> schedulersProvider,
      a_2<AppPreferences> sessionManagerProvider) {
    // The order must match the constructor: application, repository, scheduler provider,
    // preferences.
    return new AgentDetailsViewModel(
        applicationProvider.b(), agentApiProvider.b(), schedulersProvider.b(), sessionManagerProvider.b());
  }
}
