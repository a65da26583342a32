/*
 * Creates AgentDetailsFragment once from the intent and then observes the shared view model's
 * messages for as long as the activity lives, showing each as a long toast. The fragment pushes
 * RateAgentFragment onto the same container's back stack, so the Up button goes through the back
 * key to close that form before the screen.
 */
package ng.zama.zama.ui.agentdetails;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.ui.register.UserRole;

/**
 * Shows the profile of one agent or property owner, given by the AGENT_ID_KEY extra (a long) and
 * the optional AGENT_ROLE_KEY extra (a role id; agent when absent). The rate form opens on top of
 * the profile in the same container.
 */
public class AgentDetailsActivity extends BaseActivity {
    /**
     * Also used as the fragment's argument key, so intent extra and argument share one name.
     */
    public static final String AGENT_ID_KEY = "AGENT_ID_KEY";
    /**
     * Holds a role id as returned by UserRole.getRoleId(), not a role name.
     */
    public static final String AGENT_ROLE_KEY = "AGENT_ROLE_KEY";

    /**
     * The activity-scoped view model shared with AgentDetailsFragment and RateAgentFragment.
     */
    AgentDetailsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the restored fragments are already in place.
        if (savedInstanceState == null) {
            // With no extra the id is 0 and is passed on unchanged.
            long agentId = getIntent().getLongExtra(AGENT_ID_KEY, 0);
            // Callers that send no role get the agent role, e.g. a plain agent list needs to set
            // nothing.
            int roleId = getIntent().getIntExtra(AGENT_ROLE_KEY, UserRole.AGENT.getRoleId());
            ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(),
                    AgentDetailsFragment.newInstance(agentId, roleId),
                    AgentDetailsFragment.TAG, R.id.content_agent_details);
        }
        // Messages of finished requests (rating sent, suspension changed) outlive either fragment.
        viewModel.getMessage().observe(this, this::showMessage);
    }

    /**
     * The event is consumed before being read, so a message redelivered to a new observer, e.g.
     * after rotation, is not toasted twice.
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
