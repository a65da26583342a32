/*
 * Hosts the agent-properties screen: it inflates the layout, turns on the up arrow and, on first
 * creation, puts an AgentPropertiesFragment built from the intent's user id and agent name into
 * the content container. The up arrow finishes the activity.
 */
package ng.zama.zama.ui.agentproperties;

import android.os.Bundle;
import android.view.MenuItem;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ResponseUtils;

public class AgentPropertiesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_properties);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only on a fresh start that carries a user id; after recreation the fragment manager
        // restores the fragment itself, so adding it again would stack a second copy.
        if (getIntent().hasExtra(AgentPropertiesFragment.USER_ID_KEY)
        && savedInstanceState == null){
            long userId = getIntent().getLongExtra(AgentPropertiesFragment.USER_ID_KEY, 0);
            String agentName = getIntent().getStringExtra(AgentPropertiesFragment.AGENT_NAME_KEY);
            ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(), AgentPropertiesFragment.newInstance(userId, agentName),
                    AgentPropertiesFragment.TAG, R.id.content_agent_properties);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
