/*
 * Connects a PropertyDetailsFragment to the twenty views of its layout and releases them again.
 * The constructor looks each view up by id under the given root and stores it, typed, in the
 * matching fragment field. unbind sets every one of those fields back to null and clears its own
 * reference to the fragment, so it can run only once.
 */
package ng.zama.zama.ui.propertydetails;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.synnapps.carouselview.CarouselView;

import ng.zama.zama.R;

public class PropertyDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private PropertyDetailsFragment target;

  /**
   * source is the inflated layout root. findRequiredViewAsType throws when an id is absent or the
   * view has another type, naming the field in the message, so a mismatch between layout and
   * fields shows up on the first bind.
   */
  public PropertyDetailsFragment_ViewBinding(PropertyDetailsFragment target, View source) {
    this.target = target;

    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carousel_view, "field 'carouselView'", CarouselView.class);
    target.carouselViewFull = Utils.findRequiredViewAsType(source, R.id.carousel_view_full, "field 'carouselViewFull'", CarouselView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.property_address, "field 'address'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_property_title, "field 'title'", TextView.class);
    target.baths = Utils.findRequiredViewAsType(source, R.id.tv_baths, "field 'baths'", TextView.class);
    target.bedrooms = Utils.findRequiredViewAsType(source, R.id.tv_bedrooms, "field 'bedrooms'", TextView.class);
    target.squareMetres = Utils.findRequiredViewAsType(source, R.id.tv_metre_square, "field 'squareMetres'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.tv_property_cost, "field 'cost'", TextView.class);
    target.costPerMetre = Utils.findRequiredViewAsType(source, R.id.tv_cost_per_metre, "field 'costPerMetre'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.otherDetail = Utils.findRequiredViewAsType(source, R.id.tv_other_details, "field 'otherDetail'", TextView.class);
    target.agentPicture = Utils.findRequiredViewAsType(source, R.id.iv_agent_picture, "field 'agentPicture'", ImageView.class);
    target.agentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'agentName'", TextView.class);
    target.timeAdded = Utils.findRequiredViewAsType(source, R.id.tv_time_added, "field 'timeAdded'", TextView.class);
    target.callAgent = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'callAgent'", ImageButton.class);
    target.messageAgent = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'messageAgent'", ImageButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.relatedAgents = Utils.findRequiredViewAsType(source, R.id.rv_related_agents, "field 'relatedAgents'", RecyclerView.class);
    target.landmarksWrapper = Utils.findRequiredViewAsType(source, R.id.landmarks_wrapper, "field 'landmarksWrapper'", LinearLayout.class);
    target.toolbarWrapper = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'toolbarWrapper'", CollapsingToolbarLayout.class);
  }

  /**
   * Dropping the references lets the views be collected while the fragment object lives on; any
   * fragment code that touches these fields afterwards meets null.
   */
  @Override
  public void unbind() {
    PropertyDetailsFragment target = this.target;
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselView = null;
    target.carouselViewFull = null;
    target.address = null;
    target.title = null;
    target.baths = null;
    target.bedrooms = null;
    target.squareMetres = null;
    target.cost = null;
    target.costPerMetre = null;
    target.description = null;
    target.otherDetail = null;
    target.agentPicture = null;
    target.agentName = null;
    target.timeAdded = null;
    target.callAgent = null;
    target.messageAgent = null;
    target.toolbar = null;
    target.relatedAgents = null;
    target.landmarksWrapper = null;
    target.toolbarWrapper = null;
  }
}
