/*
 * Copies the six row views of a listing item into MyListingViewHolder's fields by id. The type
 * checks make a layout with a wrongly typed view fail at lookup rather than on first use. unbind
 * sets the fields back to null and can run only once; a second call throws IllegalStateException.
 */
package ng.zama.zama.ui.mylistings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class MyListingAdapter$MyListingViewHolder_ViewBinding implements Unbinder {
  private MyListingAdapter.MyListingViewHolder target;

  public MyListingAdapter$MyListingViewHolder_ViewBinding(
      MyListingAdapter.MyListingViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: an id missing from the item layout throws, with the field name in
    // the message.
    target.propertyTitle =
        Utils.findRequiredViewAsType(
            source, R.id.tv_property_title, "field 'propertyTitle'", TextView.class);
    target.propertyPicture =
        Utils.findRequiredViewAsType(
            source, R.id.property_picture, "field 'propertyPicture'", ImageView.class);
    target.propertyAddress =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_property_address,
            "field 'propertyAddress'",
            TextView.class);
    target.propertyDate =
        Utils.findRequiredViewAsType(source, R.id.tv_property_date, "field 'propertyDate'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'editButton'", ImageButton.class);
    target.deleteButton =
        Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MyListingAdapter.MyListingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail.
    this.target = null;

    target.propertyTitle = null;
    target.propertyPicture = null;
    target.propertyAddress = null;
    target.propertyDate = null;
    target.editButton = null;
    target.deleteButton = null;
  }
}
