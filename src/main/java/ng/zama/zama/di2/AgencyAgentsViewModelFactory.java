/*
 * Supplies a FindAgentsViewModel tied to an AgencyAgentsActivity for injection. A call to get()
 * goes through getFindAgentsViewModel to the static FromProviders method, which resolves both
 * providers. It then hands the values to provideFindAgentsViewModel, which asks
 * AgencyAgentsViewModelModule and rejects a null result. The factory keeps no instance of its own,
 * so each get() resolves the providers again.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.agencyagents.AgencyAgentsActivity;
import ng.zama.zama.ui.findagents.FindAgentsViewModel;

public final class AgencyAgentsViewModelFactory implements Factory<FindAgentsViewModel> {
  private Provider<AgencyAgentsActivity> activityProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AgencyAgentsViewModelFactory(
      Provider<AgencyAgentsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.activityProvider = activityProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static AgencyAgentsViewModelFactory create(
      Provider<AgencyAgentsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AgencyAgentsViewModelFactory(activityProvider, viewModelFactoryProvider);
  }

  public static FindAgentsViewModel provideFindAgentsViewModelFromProviders(
      Provider<AgencyAgentsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Both providers are read on every call, activity first. The activity's ViewModel store, not
    // this class, decides whether the returned instance is new or reused.
    return provideFindAgentsViewModel(activityProvider.get(), viewModelFactoryProvider.get());
  }

  public static FindAgentsViewModel provideFindAgentsViewModel(
      AgencyAgentsActivity activity, ViewModelProvider.Factory viewModelFactory) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        AgencyAgentsViewModelModule.provideFindAgentsViewModel(activity, viewModelFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public FindAgentsViewModel getFindAgentsViewModel() {
    return provideFindAgentsViewModelFromProviders(activityProvider, viewModelFactoryProvider);
  }

  @Override
  public FindAgentsViewModel get() {
    return getFindAgentsViewModel();
  }
}
