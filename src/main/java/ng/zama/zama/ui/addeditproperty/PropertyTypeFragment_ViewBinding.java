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

    target.prevButton = Utils.b(source, R.id.prev_button, "field 'prevButton'", Button.class);
    target.nextButton = Utils.b(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.purposeSpinner = Utils.b(source, R.id.sp_property_purpose, "field 'purposeSpinner'", Spinner.class);
    target.typeSpinner = Utils.b(source, R.id.sp_property_type, "field 'typeSpinner'", Spinner.class);
    target.subTypeSpinner = Utils.b(source, R.id.sp_property_subtype, "field 'subTypeSpinner'", Spinner.class);
    target.errorView = Utils.b(source, R.id.tv_error, "field 'errorView'", TextView.class);
  }
}
