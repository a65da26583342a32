/*
 * Finds the six views of one service list row (selection circle, title, subtitle, body, amount and
 * detail area) and stores them on the holder, and unbind clears them. Each lookup throws if
 * list_item_services lacks the id or the view has another type. A second unbind throws because
 * target is already null.
 */
package ng.zama.zama.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class ServicesAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private ServicesAdapter.ServiceViewHolder target;

  public ServicesAdapter$ServiceViewHolder_ViewBinding(ServicesAdapter.ServiceViewHolder target,
      View source) {
    this.target = target;

    target.selectionImage = Utils.findRequiredViewAsType(source, R.id.iv_selection_image, "field 'selectionImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subtitle'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'body'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", TextView.class);
    // The detail area is bound as a plain View, because only its background color is set.
    target.detailWrapper = Utils.findRequiredView(source, R.id.detail_wrapper, "field 'detailWrapper'");
  }

  @Override
  public void unbind() {
    ServicesAdapter.ServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectionImage = null;
    target.title = null;
    target.subtitle = null;
    target.body = null;
    target.amount = null;
    target.detailWrapper = null;
  }
}
