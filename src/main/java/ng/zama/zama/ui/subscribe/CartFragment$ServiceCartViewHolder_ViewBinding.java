/*
 * Looks up the three views of one cart service row (name, price and remove button) by id and
 * stores them in the holder's fields, and unbind clears those fields again. Each lookup throws if
 * the id is missing from the row or the view has another type. Because unbind nulls target before
 * clearing the fields, a second call finds it null and throws instead of running twice.
 */
package ng.zama.zama.ui.subscribe;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class CartFragment$ServiceCartViewHolder_ViewBinding implements Unbinder {
  private CartFragment.ServiceCartViewHolder target;

  public CartFragment$ServiceCartViewHolder_ViewBinding(CartFragment.ServiceCartViewHolder target,
      View source) {
    this.target = target;

    target.serviceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'serviceName'", TextView.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'servicePrice'", TextView.class);
    target.removeItem = Utils.findRequiredViewAsType(source, R.id.btn_remove_cart_item, "field 'removeItem'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CartFragment.ServiceCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceName = null;
    target.servicePrice = null;
    target.removeItem = null;
  }
}
