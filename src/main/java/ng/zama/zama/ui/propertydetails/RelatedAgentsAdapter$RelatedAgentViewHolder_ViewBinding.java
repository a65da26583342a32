/*
 * Connects a RelatedAgentViewHolder to the picture, name and view-properties button of one agent
 * row, then releases them. The constructor fetches each by id from the row view and stores it in
 * the typed field; unbind nulls those fields.
 */
package ng.zama.zama.ui.propertydetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import ng.zama.zama.R;

public class RelatedAgentsAdapter$RelatedAgentViewHolder_ViewBinding implements Unbinder {
  private RelatedAgentsAdapter.RelatedAgentViewHolder target;

  public RelatedAgentsAdapter$RelatedAgentViewHolder_ViewBinding(
      RelatedAgentsAdapter.RelatedAgentViewHolder target, View source) {
    this.target = target;

    target.agentPicture = Utils.findRequiredViewAsType(source, R.id.iv_agent_picture, "field 'agentPicture'", ImageView.class);
    target.agentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'agentName'", TextView.class);
    target.viewProperties = Utils.findRequiredViewAsType(source, R.id.btn_view_properties, "field 'viewProperties'", Button.class);
  }

  @Override
  public void unbind() {
    RelatedAgentsAdapter.RelatedAgentViewHolder target = this.target;
    // Throws if unbind already ran, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentPicture = null;
    target.agentName = null;
    target.viewProperties = null;
  }
}
