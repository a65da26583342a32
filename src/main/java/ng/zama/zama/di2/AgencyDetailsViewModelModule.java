/*
 * Fetches RateAgencyViewModel from the activity's ViewModel store, so calls for one activity share
 * an instance that viewModelFactory creates on first request.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import ng.zama.zama.ui.agencydetails.AgencyDetailsActivity;
import ng.zama.zama.ui.agencydetails.RateAgencyViewModel;

abstract class AgencyDetailsViewModelModule {
  static RateAgencyViewModel provideAgencyDetailsViewModel(AgencyDetailsActivity activity, ViewModelProvider.Factory viewModelFactory) {
    return ViewModelProviders.of(activity, viewModelFactory).get(RateAgencyViewModel.class);
  }
}
