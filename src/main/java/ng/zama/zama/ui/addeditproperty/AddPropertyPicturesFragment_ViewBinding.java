/*
 * Constructing the binding fills five view fields of AddPropertyPicturesFragment from one root
 * view, and unbind() sets them back to null so the fragment holds no references to a layout that
 * is gone. One instance serves one target: after the first unbind() it is spent.
 */
package ng.zama.zama.ui.addeditproperty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

/**
 * Binds the pictures step's views by id. Each lookup throws if the view is missing or of another
 * type.
 */
public class AddPropertyPicturesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks a binding that has already been cleared.
   */
  private AddPropertyPicturesFragment target;

  public AddPropertyPicturesFragment_ViewBinding(AddPropertyPicturesFragment target, View source) {
    this.target = target;

    target.prevButton = Utils.findRequiredViewAsType(source, R.id.prev_button, "field 'prevButton'", Button.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit_property, "field 'submitButton'", Button.class);
    target.addPictureButton = Utils.findRequiredViewAsType(source, R.id.btn_add_picture, "field 'addPictureButton'", Button.class);
    target.picturesView = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'picturesView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPropertyPicturesFragment target = this.target;
    // A second unbind() fails loudly instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy is what the fields below are cleared through; the field itself is dropped
    // first so the binding counts as used.
    this.target = null;

    target.prevButton = null;
    target.submitButton = null;
    target.addPictureButton = null;
    target.picturesView = null;
    target.errorView = null;
  }
}
