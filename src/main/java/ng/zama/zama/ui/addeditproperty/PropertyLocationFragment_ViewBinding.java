/*
 * Wires PropertyLocationFragment's nine view fields to the views with matching ids in an inflated
 * layout, and unbind clears them once. The spinners, text fields, error view, button and map view
 * are looked up and cast to their declared types. The picker wrapper and okay button are kept as
 * plain View, so any view type fits those ids. Calling unbind a second time throws
 * IllegalStateException.
 */
package ng.zama.zama.ui.addeditproperty;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import ng.zama.zama.R;

public class PropertyLocationFragment_ViewBinding implements Unbinder {
  private PropertyLocationFragment target;

  @UiThread
  public PropertyLocationFragment_ViewBinding(PropertyLocationFragment target, View source) {
    this.target = target;

    // Each typed lookup fails if the id is missing from source or the view found there has a
    // different type.
    target.statesSpinner = Utils.findRequiredViewAsType(source, R.id.sp_states, "field 'statesSpinner'", Spinner.class);
    target.citiesSpinner = Utils.findRequiredViewAsType(source, R.id.sp_cities, "field 'citiesSpinner'", Spinner.class);
    target.addressLine1EditText = Utils.findRequiredViewAsType(source, R.id.et_address_line_1, "field 'addressLine1EditText'", EditText.class);
    target.addressLine2EditText = Utils.findRequiredViewAsType(source, R.id.et_address_line_2, "field 'addressLine2EditText'", EditText.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
    // The MapView is bound like any other view; the fragment makes its lifecycle calls.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // findRequiredView does no cast and only requires that the id exists in source.
    target.locationPickerWrapper = Utils.findRequiredView(source, R.id.location_picker_wrapper, "field 'locationPickerWrapper'");
    target.geotagOkay = Utils.findRequiredView(source, R.id.btn_geotag_okay, "field 'geotagOkay'");
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, the MapView
    // included.
    target.statesSpinner = null;
    target.citiesSpinner = null;
    target.addressLine1EditText = null;
    target.addressLine2EditText = null;
    target.errorView = null;
    target.mapView = null;
    target.locationPickerWrapper = null;
    target.geotagOkay = null;
    target.nextButton = null;
  }
}
