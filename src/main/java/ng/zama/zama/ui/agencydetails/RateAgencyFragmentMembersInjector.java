/*
 * Sets the rate-agency view model and the host activity on a rating form fragment, one field per
 * overload.
 */
package ng.zama.zama.ui.agencydetails;

import androidx.appcompat.app.AppCompatActivity;

public final class RateAgencyFragmentMembersInjector {
    public static void inject(RateAgencyFragment rateAgencyFragment, RateAgencyViewModel viewModel) {
        rateAgencyFragment.viewModel = viewModel;
    }

    public static void inject(RateAgencyFragment rateAgencyFragment,
                              AppCompatActivity activity) {
        rateAgencyFragment.activity = activity;
    }
}
