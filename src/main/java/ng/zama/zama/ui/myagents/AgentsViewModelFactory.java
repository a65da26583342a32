/*
 * Builds a new AgentsViewModel on each get call from three providers, one per constructor
 * argument. Factory objects come from create or from the constructor. The static provideViewModel
 * builds a view model from providers without needing a factory object, and getViewModel and get
 * both delegate to it.
 */
package ng.zama.zama.ui.myagents;

import android.app.Application;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.AppRepository;

public final class AgentsViewModelFactory implements dagger.internal.Factory<AgentsViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<AppRepository> repositoryProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

  public AgentsViewModelFactory(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppRepository> repositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static AgentsViewModel provideViewModel(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppRepository> repositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    // Calls each provider's get once per view model, so the providers decide whether dependencies
    // are shared.
    return new AgentsViewModel(
        applicationProvider.get(), repositoryProvider.get(), schedulersProvider.get());
  }

  public static AgentsViewModelFactory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppRepository> repositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    return new AgentsViewModelFactory(applicationProvider, repositoryProvider, schedulersProvider);
  }

  public AgentsViewModel getViewModel() {
    return provideViewModel(applicationProvider, repositoryProvider, schedulersProvider);
  }

  /**
   * Implements the dagger Factory contract with no caching, so two calls give two separate view
   * models.
   */
  @Override
  public AgentsViewModel get() {
    return getViewModel();
  }
}
