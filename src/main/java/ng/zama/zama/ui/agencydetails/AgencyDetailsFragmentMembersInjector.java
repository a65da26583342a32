package ng.zama.zama.ui.agencydetails;

import androidx.appcompat.app.AppCompatActivity;

import com.b.a.t;

/**
 * The overload is picked by argument type, and each one sets a single field of the fragment.
 */
public final class AgencyDetailsFragmentMembersInjector {
    public static void inject(AgencyDetailsFragment agencyDetailsFragment, t requestManager) {
        agencyDetailsFragment.requestManager = requestManager;
    }

    public static void inject(AgencyDetailsFragment agencyDetailsFragment,
                              RateAgencyViewModel viewModel) {
        agencyDetailsFragment.viewModel = viewModel;
    }

    public static void
    inject(AgencyDetailsFragment agencyDetailsFragment, AppCompatActivity appCompatActivity) {
        agencyDetailsFragment.appCompatActivity = appCompatActivity;
    }
}
