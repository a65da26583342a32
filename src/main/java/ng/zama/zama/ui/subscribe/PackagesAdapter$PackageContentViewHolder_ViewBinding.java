/*
 * Finds the label and value views of one package content row and stores them on the holder; unbind
 * clears them and may run only once, since a second call finds target null and throws.
 */
package ng.zama.zama.ui.subscribe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class PackagesAdapter$PackageContentViewHolder_ViewBinding implements Unbinder {
  private PackagesAdapter.PackageContentViewHolder target;

  public PackagesAdapter$PackageContentViewHolder_ViewBinding(
      PackagesAdapter.PackageContentViewHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'label'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    PackagesAdapter.PackageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.value = null;
  }
}
