/*
 * Links a LandmarkViewHolder's delete button and three text views to the views in one list row,
 * found by id in source. unbind clears those four fields again, and a second unbind throws
 * IllegalStateException.
 */
package ng.zama.zama.ui.addeditproperty;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class PropertyLandmarkAdapter$LandmarkViewHolder_ViewBinding implements Unbinder {
  private PropertyLandmarkAdapter.LandmarkViewHolder target;

  @UiThread
  public PropertyLandmarkAdapter$LandmarkViewHolder_ViewBinding(
      PropertyLandmarkAdapter.LandmarkViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or holds a view of a different type there.
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteButton'", ImageButton.class);
    target.placeName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'placeName'", TextView.class);
    target.placeDistance = Utils.findRequiredViewAsType(source, R.id.tv_place_distance, "field 'placeDistance'", TextView.class);
    target.placeType = Utils.findRequiredViewAsType(source, R.id.tv_place_type, "field 'placeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyLandmarkAdapter.LandmarkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails the check above.
    this.target = null;

    target.deleteButton = null;
    target.placeName = null;
    target.placeDistance = null;
    target.placeType = null;
  }
}
