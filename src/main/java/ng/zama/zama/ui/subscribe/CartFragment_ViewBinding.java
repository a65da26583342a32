/*
 * Binds the cart fragment's views by id into its fields and wires the checkout button to checkOut;
 * unbind undoes both. Each required lookup throws if the id is missing or of the wrong type, so
 * fragment_cart must contain all of these ids. The fragment's other listeners are set in its own
 * code.
 */
package ng.zama.zama.ui.subscribe;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Kept so unbind can still detach the checkout listener after target is cleared.
   */
  private View checkoutView;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.servicesWrapper = Utils.findRequiredViewAsType(source, R.id.services_wrapper, "field 'servicesWrapper'", LinearLayout.class);
    target.removePackage = Utils.findRequiredViewAsType(source, R.id.btn_remove_cart_item, "field 'removePackage'", ImageButton.class);
    target.packageItem = Utils.findRequiredView(source, R.id.package_cart_item, "field 'packageItem'");
    target.packageQuantity = Utils.findRequiredViewAsType(source, R.id.sp_package_quantity, "field 'packageQuantity'", Spinner.class);
    target.packagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'packagePrice'", TextView.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'packageName'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'total'", TextView.class);
    target.subtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'subtotal'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tax'", TextView.class);
    target.progressBarWrapper = Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    view = Utils.findRequiredView(source, R.id.btn_checkout, "method 'checkOut'");
    checkoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the card
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkOut();
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.servicesWrapper = null;
    target.removePackage = null;
    target.packageItem = null;
    target.packageQuantity = null;
    target.packagePrice = null;
    target.packageName = null;
    target.total = null;
    target.subtotal = null;
    target.tax = null;
    target.progressBarWrapper = null;

    checkoutView.setOnClickListener(null);
    checkoutView = null;
  }
}
