/*
 * Sets the rate-agency view model on an agency details activity's viewModel field.
 */
package ng.zama.zama.ui.agencydetails;

public final class AgencyDetailsActivityMembersInjector {
    public static void inject(AgencyDetailsActivity agencyDetailsActivity,
                              RateAgencyViewModel viewModel) {
        agencyDetailsActivity.viewModel = viewModel;
    }
}
