/*
 * Looks up FindAgentsViewModel in the activity's ViewModel store, so repeated calls for one
 * activity return one instance, created by viewModelFactory on first request.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import ng.zama.zama.ui.agencyagents.AgencyAgentsActivity;
import ng.zama.zama.ui.findagents.FindAgentsViewModel;

abstract class AgencyAgentsViewModelModule {
  static FindAgentsViewModel provideFindAgentsViewModel(AgencyAgentsActivity activity, ViewModelProvider.Factory viewModelFactory) {
    return ViewModelProviders.of(activity, viewModelFactory).get(FindAgentsViewModel.class);
  }
}
