/*
 * Connects a LandmarkViewHolder to the three text views of one landmark row and later releases
 * them. The constructor looks each one up by id in the row view and assigns the typed field;
 * unbind nulls the fields and can run only once.
 */
package ng.zama.zama.ui.propertydetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import ng.zama.zama.R;

public class PropertyDetailsFragment$LandmarkViewHolder_ViewBinding implements Unbinder {
  private PropertyDetailsFragment.LandmarkViewHolder target;

  public PropertyDetailsFragment$LandmarkViewHolder_ViewBinding(
      PropertyDetailsFragment.LandmarkViewHolder target, View source) {
    this.target = target;

    target.placeName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'placeName'", TextView.class);
    target.placeDistance = Utils.findRequiredViewAsType(source, R.id.tv_place_distance, "field 'placeDistance'", TextView.class);
    target.placeType = Utils.findRequiredViewAsType(source, R.id.tv_place_type, "field 'placeType'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyDetailsFragment.LandmarkViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeName = null;
    target.placeDistance = null;
    target.placeType = null;
  }
}
