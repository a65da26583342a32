/*
 * Binds the six views of a package list row into the holder's fields by id: header, name, amount,
 * selection circle, toggle arrow and details container. unbind clears them again. Each lookup
 * throws if the id is missing or the view has another type, so list_item_packages must contain
 * every one of these ids. A second unbind throws because target is already null.
 */
package ng.zama.zama.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class PackagesAdapter$PackageViewHolder_ViewBinding implements Unbinder {
  private PackagesAdapter.PackageViewHolder target;

  public PackagesAdapter$PackageViewHolder_ViewBinding(PackagesAdapter.PackageViewHolder target,
      View source) {
    this.target = target;

    target.selectionImage = Utils.findRequiredViewAsType(source, R.id.iv_selection_image, "field 'selectionImage'", ImageView.class);
    target.toggler = Utils.findRequiredViewAsType(source, R.id.iv_toggle_details, "field 'toggler'", ImageView.class);
    target.itemsWrapper = Utils.findRequiredViewAsType(source, R.id.items_wrapper, "field 'itemsWrapper'", LinearLayout.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'packageName'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", TextView.class);
    target.headerWraper = Utils.findRequiredViewAsType(source, R.id.header_wrapper, "field 'headerWraper'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PackagesAdapter.PackageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectionImage = null;
    target.toggler = null;
    target.itemsWrapper = null;
    target.packageName = null;
    target.amount = null;
    target.headerWraper = null;
  }
}
