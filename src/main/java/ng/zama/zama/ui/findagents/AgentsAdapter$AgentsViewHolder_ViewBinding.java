package ng.zama.zama.ui.findagents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class AgentsAdapter$AgentsViewHolder_ViewBinding implements Unbinder {
    private AgentsAdapter.AgentsViewHolder target;

    /**
     * Fills the three holder views from a row of list_item_find_agents, the layout AgentsAdapter
     * inflates; all three ids must exist there.
     */
    public AgentsAdapter$AgentsViewHolder_ViewBinding(AgentsAdapter.AgentsViewHolder target, View source) {
        this.target = target;

        target.agentName = butterknife.a.b_2.b(source, R.id.tv_agent_name, "field 'agentName'", TextView.class);
        target.agentCoverage = butterknife.a.b_2.b(source, R.id.tv_agent_coverage, "field 'agentCoverage'", TextView.class);
        target.agentPicture = butterknife.a.b_2.b(source, R.id.iv_agent_picture, "field 'agentPicture'", ImageView.class);
    }
}
