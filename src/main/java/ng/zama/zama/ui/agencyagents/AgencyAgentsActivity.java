/*
 * Hosts one FindAgentsFragment, built once from the launching intent's extras and placed in the
 * content container with no back-stack entry. Because nothing is stacked above it, Up and back
 * both simply close the screen.
 */
package ng.zama.zama.ui.agencyagents;

import android.os.Bundle;
import android.view.MenuItem;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.ui.findagents.FindAgentsFragment;

/**
 * Lists the agents of one agency, given by the AGENCY_ID_KEY (long) and AGENCY_NAME_KEY extras,
 * through FindAgentsFragment in agency mode.
 */
public class AgencyAgentsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_agents);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the fragment already there, so adding one
        // here would put a second copy in the container.
        if (savedInstanceState == null) {
            // A missing extra gives agency id 0, which is passed on as it is.
            long agencyId = getIntent().getLongExtra(FindAgentsFragment.AGENCY_ID_KEY, 0);
            String agencyName = getIntent().getStringExtra(FindAgentsFragment.AGENCY_NAME_KEY);
            ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(),
                    FindAgentsFragment.newInstance(agencyId, agencyName),
                    FindAgentsFragment.TAG, R.id.content_agency_agents);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing is enough because the hosted fragment has no back-stack entry to pop first.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
