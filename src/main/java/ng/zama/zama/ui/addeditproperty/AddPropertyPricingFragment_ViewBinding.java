/*
 * Connects AddPropertyPricingFragment's seven view fields to the views with matching ids in an
 * inflated layout, and clears them again later. The constructor looks up each id in source and
 * casts the view to the field's type. unbind sets the same fields to null and may run only once
 * per binding.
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

import ng.zama.zama.R;

public class AddPropertyPricingFragment_ViewBinding implements Unbinder {
  private AddPropertyPricingFragment target;

  @UiThread
  public AddPropertyPricingFragment_ViewBinding(AddPropertyPricingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has a different
    // type, so the layout must contain all seven views.
    target.prevButton = Utils.findRequiredViewAsType(source, R.id.prev_button, "field 'prevButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
    target.currencyType = Utils.findRequiredViewAsType(source, R.id.sp_currency_type, "field 'currencyType'", Spinner.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'price'", EditText.class);
    target.pricePerSqm = Utils.findRequiredViewAsType(source, R.id.et_price_per_sqm, "field 'pricePerSqm'", EditText.class);
    target.securityDeposit = Utils.findRequiredViewAsType(source, R.id.et_security_deposit, "field 'securityDeposit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPropertyPricingFragment target = this.target;
    // A second unbind throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.prevButton = null;
    target.nextButton = null;
    target.errorView = null;
    target.currencyType = null;
    target.price = null;
    target.pricePerSqm = null;
    target.securityDeposit = null;
  }
}
