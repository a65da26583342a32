/*
 * Looks up the FindAgentsViewModel stored in the activity's ViewModelStore; the factory creates it
 * only when that activity has none yet.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import ng.zama.zama.ui.findagents.FindAgentsActivity;
import ng.zama.zama.ui.findagents.FindAgentsViewModel;

abstract class FindAgentsViewModelModule {
    static FindAgentsViewModel provideFindAgentsViewModel(
            FindAgentsActivity activity, ViewModelProvider.Factory factory) {
        return ViewModelProviders.of(activity, factory).get(FindAgentsViewModel.class);
    }
}
