/*
 * Builds AgentPropertiesViewModel instances for dependency injection from three providers: one for
 * the Application, one for the PropertyRepository and one for the SchedulerProvider. get and
 * provideInstance take a fresh value from each provider and call the constructor, so every call
 * returns a new ViewModel. create only wraps the providers and fetches nothing.
 */
package ng.zama.zama.ui.agentproperties;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.PropertyRepository;

public final class AgentPropertiesViewModel_Factory implements Factory<AgentPropertiesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PropertyRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public AgentPropertiesViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AgentPropertiesViewModel get() {
    return provideInstance(applicationProvider, repositoryProvider, schedulersProvider);
  }

  public static AgentPropertiesViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    // Argument order must match the constructor: application, repository, then SchedulerProvider.
    return new AgentPropertiesViewModel(
        applicationProvider.get(),
        repositoryProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Static counterpart of the constructor; nothing is fetched from the providers until get is
   * called.
   */
  public static AgentPropertiesViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<PropertyRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new AgentPropertiesViewModel_Factory(
        applicationProvider,
        repositoryProvider,
        schedulersProvider);
  }
}
