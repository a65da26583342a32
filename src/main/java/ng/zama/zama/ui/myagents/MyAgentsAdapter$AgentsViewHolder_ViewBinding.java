/*
 * Fills an AgentsViewHolder's five view fields from its item layout and clears them on unbind. The
 * constructor fails when an id is missing or its view is not the expected TextView or ImageView.
 * unbind copies target to a local and clears this.target, so a second call throws, then nulls each
 * field.
 */
package ng.zama.zama.ui.myagents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class MyAgentsAdapter$AgentsViewHolder_ViewBinding implements Unbinder {
  private MyAgentsAdapter.AgentsViewHolder target;

  public MyAgentsAdapter$AgentsViewHolder_ViewBinding(MyAgentsAdapter.AgentsViewHolder target,
      View source) {
    this.target = target;

    // Runs from AgentsViewHolder's constructor through ButterKnife.bind, so these fields are set
    // before the holder's bind method reads them.
    target.agentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'agentName'", TextView.class);
    target.agentRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_agent_register_date, "field 'agentRegisterDate'", TextView.class);
    target.agentDesignation = Utils.findRequiredViewAsType(source, R.id.tv_agent_designation, "field 'agentDesignation'", TextView.class);
    target.agentStatus = Utils.findRequiredViewAsType(source, R.id.tv_agent_status, "field 'agentStatus'", TextView.class);
    target.agentPicture = Utils.findRequiredViewAsType(source, R.id.iv_agent_picture, "field 'agentPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAgentsAdapter.AgentsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentName = null;
    target.agentRegisterDate = null;
    target.agentDesignation = null;
    target.agentStatus = null;
    target.agentPicture = null;
  }
}
