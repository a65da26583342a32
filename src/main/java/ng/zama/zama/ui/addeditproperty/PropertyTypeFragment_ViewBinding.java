/*
 * Connects PropertyTypeFragment's annotated view fields to the views of an inflated layout, and
 * clears them again on unbind. The constructor looks up each id under source and casts it to the
 * field's type, throwing when a view is missing. The quoted field name is used in that error
 * message. unbind may run only once per binding.
 */
package ng.zama.zama.ui.addeditproperty;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class PropertyTypeFragment_ViewBinding implements Unbinder {
  private PropertyTypeFragment target;

  public PropertyTypeFragment_ViewBinding(PropertyTypeFragment target, View source) {
    this.target = target;

    target.prevButton = Utils.findRequiredViewAsType(source, R.id.prev_button, "field 'prevButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.purposeSpinner = Utils.findRequiredViewAsType(source, R.id.sp_property_purpose, "field 'purposeSpinner'", Spinner.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.sp_property_type, "field 'typeSpinner'", Spinner.class);
    target.subTypeSpinner = Utils.findRequiredViewAsType(source, R.id.sp_property_subtype, "field 'subTypeSpinner'", Spinner.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyTypeFragment target = this.target;
    // A second unbind finds target already null and throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree.
    target.prevButton = null;
    target.nextButton = null;
    target.purposeSpinner = null;
    target.typeSpinner = null;
    target.subTypeSpinner = null;
    target.errorView = null;
  }
}
