/*
 * Fills an ItemsViewHolder's fields with the views of one row layout, looking each one up by id
 * when the binding is made. unbind nulls every field and can be called only once.
 */
package ng.zama.zama.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class PropertyItemsAdapter$ItemsViewHolder_ViewBinding implements Unbinder {
  private PropertyItemsAdapter.ItemsViewHolder target;

  public PropertyItemsAdapter$ItemsViewHolder_ViewBinding(PropertyItemsAdapter.ItemsViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout or the view is not of
    // the named type. The quoted field name goes into that message.
    target.address = Utils.findRequiredViewAsType(source, R.id.property_address, "field 'address'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_property_title, "field 'title'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.property_cost, "field 'cost'", TextView.class);
    target.pricePerSqm = Utils.findRequiredViewAsType(source, R.id.property_price_sqm, "field 'pricePerSqm'", TextView.class);
    target.landArea = Utils.findRequiredViewAsType(source, R.id.property_land_area, "field 'landArea'", TextView.class);
    target.baths = Utils.findRequiredViewAsType(source, R.id.property_baths, "field 'baths'", TextView.class);
    target.rooms = Utils.findRequiredViewAsType(source, R.id.property_bedrooms, "field 'rooms'", TextView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.property_ownner_name, "field 'ownerName'", TextView.class);
    target.propertyPurpose = Utils.findRequiredViewAsType(source, R.id.tv_property_purpose, "field 'propertyPurpose'", TextView.class);
    target.ownerPicture = Utils.findRequiredViewAsType(source, R.id.property_owner_picture, "field 'ownerPicture'", ImageView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.property_picture, "field 'picture'", ImageView.class);
    // Looked up as a plain View with no type check, since the field is declared as View.
    target.imageLoadingIndicator = Utils.findRequiredView(source, R.id.progress_bar_image_loading, "field 'imageLoadingIndicator'");
    // The favorite button must be an ImageButton, because bind swaps its icon.
    target.saveProperty = Utils.findRequiredViewAsType(source, R.id.save_property, "field 'saveProperty'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PropertyItemsAdapter.ItemsViewHolder target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.address = null;
    target.title = null;
    target.cost = null;
    target.pricePerSqm = null;
    target.landArea = null;
    target.baths = null;
    target.rooms = null;
    target.ownerName = null;
    target.propertyPurpose = null;
    target.ownerPicture = null;
    target.picture = null;
    target.imageLoadingIndicator = null;
    target.saveProperty = null;
  }
}
