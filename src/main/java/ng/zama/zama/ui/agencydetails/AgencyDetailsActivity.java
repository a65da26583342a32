/*
 * Creates AgencyDetailsFragment once from the intent and then, for the whole life of the activity,
 * observes the shared view model's error messages and shows each as a long toast. Observing here
 * rather than in a fragment means a message still appears while the details fragment is replaced
 * by the rate form. Up is routed through the back key so an open rate form is popped before the
 * screen closes.
 */
package ng.zama.zama.ui.agencydetails;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;

/**
 * Shows one agency, given by the AGENCY_ID_KEY extra (a long). The rate form opens on top of the
 * details in the same container.
 */
public class AgencyDetailsActivity extends BaseActivity {
    /**
     * Also the argument key AgencyDetailsFragment stores the id under, so the intent extra and the
     * fragment argument share one name.
     */
    public static final String AGENCY_ID_KEY = "AGENCY_ID_KEY";

    /**
     * The activity-scoped view model shared with AgencyDetailsFragment and RateAgencyFragment.
     */
    RateAgencyViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            // With no extra the id is 0, and the fragment loads with that value.
            long agencyId = getIntent().getLongExtra(AGENCY_ID_KEY, 0);
            ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(),
                    AgencyDetailsFragment.newInstance(agencyId),
                    AgencyDetailsFragment.TAG, R.id.content_agency_details);
        }
        // Results of a sent rating (and failures of it) come back through errorMessage.
        viewModel.getErrorMessage().observe(this, this::showMessage);
    }

    /**
     * getContentIfNotHandled marks the event consumed and peekContent then reads it, so a message
     * already shown is not toasted again when LiveData redelivers it to a new observer.
     */
    private void showMessage(ConsumableEvent<String> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            Toast.makeText(this, event.peekContent(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the rate form first, then the screen, like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
