/*
 * Sets the image loader, the rate-agency view model and the host activity on an agency details
 * fragment, one field per overload. Each overload only assigns its field, so any field whose
 * overload is never called stays unset.
 */
package ng.zama.zama.ui.agencydetails;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

public final class AgencyDetailsFragmentMembersInjector {
    public static void inject(AgencyDetailsFragment agencyDetailsFragment, Picasso picasso) {
        agencyDetailsFragment.picasso = picasso;
    }

    public static void inject(AgencyDetailsFragment agencyDetailsFragment,
                              RateAgencyViewModel viewModel) {
        agencyDetailsFragment.viewModel = viewModel;
    }

    /**
     * The fragment keeps this activity in its own field rather than reading it from the fragment
     * at the time of use.
     */
    public static void
    inject(AgencyDetailsFragment agencyDetailsFragment, AppCompatActivity appCompatActivity) {
        agencyDetailsFragment.appCompatActivity = appCompatActivity;
    }
}
