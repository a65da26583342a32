/*
 * Looks up the AgentDetailsViewModel kept in the activity's ViewModelStore, so calls for the same
 * activity get one instance and the factory builds it only on the first request.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsViewModel;

abstract class AgentDetailsViewModelModule {
    static AgentDetailsViewModel provideAgentDetailsViewModel(
            AgentDetailsActivity activity, ViewModelProvider.Factory factory) {
        return ViewModelProviders.of(activity, factory).get(AgentDetailsViewModel.class);
    }
}
