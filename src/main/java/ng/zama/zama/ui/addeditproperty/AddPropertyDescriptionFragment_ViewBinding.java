/*
 * Connects each view field of AddPropertyDescriptionFragment to the view with the matching id in
 * its inflated layout, checking its type, and clears all of them in unbind. It sets no listeners;
 * the fragment attaches its own button handlers once binding is done.
 */
package ng.zama.zama.ui.addeditproperty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;
import ng.zama.zama.widget.MultiSelectionSpinner;

public class AddPropertyDescriptionFragment_ViewBinding implements Unbinder {
  private AddPropertyDescriptionFragment target;

  public AddPropertyDescriptionFragment_ViewBinding(AddPropertyDescriptionFragment target,
      View source) {
    // Binding happens in the fragment's onCreateView before any observer is added, so every field
    // is set before fillForm or the populate handlers write to it.
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type, so the layout must contain every one of these views.
    target.prevButton = Utils.findRequiredViewAsType(source, R.id.prev_button, "field 'prevButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
    target.flooringType = Utils.findRequiredViewAsType(source, R.id.sp_flooring_type, "field 'flooringType'", Spinner.class);
    // The parking view must be a MultiSelectionSpinner, since the fragment calls its setItems,
    // setSelection and getSelectedItems.
    target.parkingOption = Utils.findRequiredViewAsType(source, R.id.sp_parking_option, "field 'parkingOption'", MultiSelectionSpinner.class);
    target.yearBuilt = Utils.findRequiredViewAsType(source, R.id.et_built_year, "field 'yearBuilt'", EditText.class);
    target.plotSize = Utils.findRequiredViewAsType(source, R.id.et_plot_size, "field 'plotSize'", EditText.class);
    target.leaseDuration = Utils.findRequiredViewAsType(source, R.id.et_lease_duration, "field 'leaseDuration'", EditText.class);
    target.leasableArea = Utils.findRequiredViewAsType(source, R.id.et_leasable_area, "field 'leasableArea'", EditText.class);
    target.builtupArea = Utils.findRequiredViewAsType(source, R.id.et_builtup_area, "field 'builtupArea'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'description'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'title'", EditText.class);
    target.bedrooms = Utils.findRequiredViewAsType(source, R.id.et_bedrooms, "field 'bedrooms'", EditText.class);
    target.baths = Utils.findRequiredViewAsType(source, R.id.et_baths, "field 'baths'", EditText.class);
    target.toilets = Utils.findRequiredViewAsType(source, R.id.et_toilets, "field 'toilets'", EditText.class);
    target.kitchenSize = Utils.findRequiredViewAsType(source, R.id.et_kitchen_size, "field 'kitchenSize'", EditText.class);
    target.arePetsAllowed = Utils.findRequiredViewAsType(source, R.id.cb_pets_allowed, "field 'arePetsAllowed'", CheckBox.class);
    target.floorPlateSize = Utils.findRequiredViewAsType(source, R.id.et_floor_plate_size, "field 'floorPlateSize'", EditText.class);
    target.hasKitchen = Utils.findRequiredViewAsType(source, R.id.cb_has_kitchen, "field 'hasKitchen'", CheckBox.class);
    // Both groups are required even though fillForm shows only one of them, commercial or
    // residential, depending on the form.
    target.commercialGroup = Utils.findRequiredViewAsType(source, R.id.commercial_group, "field 'commercialGroup'", Group.class);
    target.residentialGroup = Utils.findRequiredViewAsType(source, R.id.residential_group, "field 'residentialGroup'", Group.class);
  }

  /**
   * May be called only once: the target is cleared first, so a second call throws instead of
   * clearing the fields twice.
   */
  @Override
  public void unbind() {
    AddPropertyDescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so handlers such as fillForm or collectForm must not
    // run on this fragment until it is bound again.
    target.prevButton = null;
    target.nextButton = null;
    target.errorView = null;
    target.flooringType = null;
    target.parkingOption = null;
    target.yearBuilt = null;
    target.plotSize = null;
    target.leaseDuration = null;
    target.leasableArea = null;
    target.builtupArea = null;
    target.description = null;
    target.title = null;
    target.bedrooms = null;
    target.baths = null;
    target.toilets = null;
    target.kitchenSize = null;
    target.arePetsAllowed = null;
    target.floorPlateSize = null;
    target.hasKitchen = null;
    target.commercialGroup = null;
    target.residentialGroup = null;
  }
}
