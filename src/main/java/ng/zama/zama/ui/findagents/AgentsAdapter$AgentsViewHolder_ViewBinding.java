/*
 * Looks up an agent row's name, coverage and picture views by id and stores them on the view
 * holder. unbind clears them and drops the holder reference.
 */
package ng.zama.zama.ui.findagents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class AgentsAdapter$AgentsViewHolder_ViewBinding implements Unbinder {
    private AgentsAdapter.AgentsViewHolder target;

    public AgentsAdapter$AgentsViewHolder_ViewBinding(AgentsAdapter.AgentsViewHolder target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if its id is absent or the view has the
        // wrong type. The row layout must therefore contain all three views with matching types.
        target.agentName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'agentName'", TextView.class);
        target.agentCoverage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_agent_coverage, "field 'agentCoverage'", TextView.class);
        target.agentPicture = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_agent_picture, "field 'agentPicture'", ImageView.class);
    }

    @Override
    public void unbind() {
        AgentsAdapter.AgentsViewHolder target = this.target;
        // target is nulled before the fields, so a second unbind throws rather than clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agentName = null;
        target.agentCoverage = null;
        target.agentPicture = null;
    }
}
