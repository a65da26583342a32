/*
 * Fills the fragment's bound view fields from an inflated view and clears them again;
 * ButterKnife.bind in the fragment finds this class by its name. The constructor looks up each
 * field's id. unbind nulls the same fields so the fragment stops referring to views of a destroyed
 * layout.
 */
package ng.zama.zama.ui.addeditproperty;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;
import ng.zama.zama.widget.MultiSelectionSpinner;

/**
 * Binds the features step's views by id. Each lookup throws if the view is missing or of another
 * type.
 */
public class AddPropertyFeaturesFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; this is how a second unbind is detected.
   */
  private AddPropertyFeaturesFragment target;

  public AddPropertyFeaturesFragment_ViewBinding(AddPropertyFeaturesFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception message when a lookup fails.
    target.prevButton = Utils.findRequiredViewAsType(source, R.id.prev_button, "field 'prevButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.featuresSpinner = Utils.findRequiredViewAsType(source, R.id.sp_property_features, "field 'featuresSpinner'", MultiSelectionSpinner.class);
    target.placeTypeSpinner = Utils.findRequiredViewAsType(source, R.id.sp_place_type, "field 'placeTypeSpinner'", Spinner.class);
    target.placeName = Utils.findRequiredViewAsType(source, R.id.et_place_name, "field 'placeName'", EditText.class);
    target.placeDistance = Utils.findRequiredViewAsType(source, R.id.et_place_distance, "field 'placeDistance'", EditText.class);
    target.addLandmarkButton = Utils.findRequiredViewAsType(source, R.id.btn_add_landmark, "field 'addLandmarkButton'", Button.class);
    target.landmarksView = Utils.findRequiredViewAsType(source, R.id.rv_landmarks, "field 'landmarksView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so any later unbind call fails at the null check.
    AddPropertyFeaturesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; a field added to one list must be added to
    // the other.
    target.prevButton = null;
    target.nextButton = null;
    target.featuresSpinner = null;
    target.placeTypeSpinner = null;
    target.placeName = null;
    target.placeDistance = null;
    target.addLandmarkButton = null;
    target.landmarksView = null;
    target.errorView = null;
  }
}
