/*
 * Hosts the agent form. It picks the edit or add title depending on whether the launching intent
 * carries AGENT_ID_KEY. On a first creation it places an AddEditAgentFragment built with that id
 * into R.id.content_add_agent. With no extra the id stays 0, which the fragment treats as adding a
 * new agent.
 */
package ng.zama.zama.ui.addeditagent;

import android.os.Bundle;
import android.view.MenuItem;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ResponseUtils;

public class AddEditAgentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_agent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        long agentId = 0;
        if (getIntent().hasExtra("AGENT_ID_KEY")){
            setTitle(R.string.edit_agent);
            // getLong falls back to 0 when no long is stored under the key, which again leads to
            // add mode in the fragment.
            agentId = getIntent().getExtras().getLong("AGENT_ID_KEY", 0);
        } else {
            setTitle(R.string.add_agent);
        }
        // After a rotation the restored fragment keeps the form typed so far.
        if (savedInstanceState == null){
            ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(), AddEditAgentFragment.newInstance(agentId), AddEditAgentFragment.TAG, R.id.content_add_agent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // The up arrow closes this screen; the call still falls through to the superclass
            // afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
