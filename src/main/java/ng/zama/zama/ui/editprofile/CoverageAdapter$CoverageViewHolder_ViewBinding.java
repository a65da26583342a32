/*
 * Binds a CoverageViewHolder's delete button and city label to views in an inflated row. The
 * constructor finds each view by id and type and writes it into the holder's fields; unbind clears
 * those fields and may run only once.
 */
package ng.zama.zama.ui.editprofile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class CoverageAdapter$CoverageViewHolder_ViewBinding implements Unbinder {
  private CoverageAdapter.CoverageViewHolder target;

  public CoverageAdapter$CoverageViewHolder_ViewBinding(CoverageAdapter.CoverageViewHolder target,
      View source) {
    this.target = target;

    target.deletButton = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deletButton'", Button.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'city'", TextView.class);
  }

  @Override
  public void unbind() {
    CoverageAdapter.CoverageViewHolder target = this.target;
    // A second unbind reaches this point because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deletButton = null;
    target.city = null;
  }
}
