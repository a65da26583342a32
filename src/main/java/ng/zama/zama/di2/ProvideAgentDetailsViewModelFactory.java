/*
 * Exposes AgentDetailsViewModelModule.provideAgentDetailsViewModel as a Dagger factory. get()
 * hands both stored providers to a static proxy, which resolves the activity and the
 * ViewModelProvider.Factory, asks the module for the ViewModel and rejects null. The second proxy
 * serves callers that already hold both values.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsViewModel;

public final class ProvideAgentDetailsViewModelFactory implements Factory<AgentDetailsViewModel> {
  private Provider<AgentDetailsActivity> activityProvider;

  private Provider<ViewModelProvider.Factory> factoryProvider;

  public ProvideAgentDetailsViewModelFactory(
      Provider<AgentDetailsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ProvideAgentDetailsViewModelFactory create(
      Provider<AgentDetailsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ProvideAgentDetailsViewModelFactory(activityProvider, factoryProvider);
  }

  @Override
  public AgentDetailsViewModel get() {
    // Passes the providers themselves, so the activity and factory are resolved on every call
    // rather than at construction.
    return proxyProvideAgentDetailsViewModel(activityProvider, factoryProvider);
  }

  public static AgentDetailsViewModel proxyProvideAgentDetailsViewModel(
      Provider<AgentDetailsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    // The activity is resolved before the factory. A null result throws a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(AgentDetailsViewModelModule.provideAgentDetailsViewModel(activityProvider.get(), factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AgentDetailsViewModel proxyProvideAgentDetailsViewModel(
      AgentDetailsActivity activity, ViewModelProvider.Factory factory) {
    // Applies the same null check to values the caller has already resolved.
    return Preconditions.checkNotNull(AgentDetailsViewModelModule.provideAgentDetailsViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
