package ng.zama.zama.ui.myagents;

import android.app.Application;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.provider.AppRepository;

/**
 * Builds a new AgentsViewModel on each request. Nothing is cached here.
 */
public final class AgentsViewModelFactory implements a.b.c_2 {
  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<AppRepository> repositoryProvider;

  private final javax.a.a_2<ApiServiceProvider> schedulersProvider;

  public AgentsViewModelFactory(
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<AppRepository> repositoryProvider,
      javax.a.a_2<ApiServiceProvider> schedulersProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static AgentsViewModel provideViewModel(
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<AppRepository> repositoryProvider,
      javax.a.a_2<ApiServiceProvider> schedulersProvider) {
    // Each provider is read once per instance, so every AgentsViewModel gets the current
    // Application, repository and scheduler provider.
    return new AgentsViewModel(
        applicationProvider.b(), repositoryProvider.b(), schedulersProvider.b());
  }

  public static AgentsViewModelFactory create(
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<AppRepository> repositoryProvider,
      javax.a.a_2<ApiServiceProvider> schedulersProvider) {
    return new AgentsViewModelFactory(applicationProvider, repositoryProvider, schedulersProvider);
  }

  public AgentsViewModel getViewModel() {
    return provideViewModel(applicationProvider, repositoryProvider, schedulersProvider);
  }

  @Override
  public Object b() {
    return getViewModel();
  }
}
