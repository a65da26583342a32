/*
 * Supplies a RateAgencyViewModel tied to an AgencyDetailsActivity for injection. A call to get()
 * goes through getAgencyDetailsViewModel to the static FromProviders method, which resolves both
 * providers. It passes the values to provideAgencyDetailsViewModel, which calls
 * AgencyDetailsViewModelModule and rejects a null result. The factory holds no instance, so each
 * get() resolves the providers again.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ng.zama.zama.ui.agencydetails.AgencyDetailsActivity;
import ng.zama.zama.ui.agencydetails.RateAgencyViewModel;

public final class AgencyDetailsViewModelFactory implements Factory<RateAgencyViewModel> {
  private Provider<AgencyDetailsActivity> activityProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AgencyDetailsViewModelFactory(
      Provider<AgencyDetailsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.activityProvider = activityProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor. Nothing is resolved here; the providers are only read when
   * get() runs.
   */
  public static AgencyDetailsViewModelFactory create(
      Provider<AgencyDetailsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AgencyDetailsViewModelFactory(activityProvider, viewModelFactoryProvider);
  }

  public static RateAgencyViewModel provideAgencyDetailsViewModelFromProviders(
      Provider<AgencyDetailsActivity> activityProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Both providers are resolved on each call, activity first. Reuse of the ViewModel depends on
    // the activity's store, not on this class.
    return provideAgencyDetailsViewModel(activityProvider.get(), viewModelFactoryProvider.get());
  }

  public static RateAgencyViewModel provideAgencyDetailsViewModel(
      AgencyDetailsActivity activity, ViewModelProvider.Factory viewModelFactory) {
    // A null result throws NullPointerException with this message rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(
        AgencyDetailsViewModelModule.provideAgencyDetailsViewModel(activity, viewModelFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public RateAgencyViewModel getAgencyDetailsViewModel() {
    return provideAgencyDetailsViewModelFromProviders(activityProvider, viewModelFactoryProvider);
  }

  @Override
  public RateAgencyViewModel get() {
    return getAgencyDetailsViewModel();
  }
}
