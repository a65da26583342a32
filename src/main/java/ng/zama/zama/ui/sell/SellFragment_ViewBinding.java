/*
 * Binds SellFragment's progressBarWrapper to the progress_bar_wrapper view of an inflated layout,
 * failing at once if the layout lacks that id, and unbind clears it. Calling unbind a second time
 * throws IllegalStateException.
 */
package ng.zama.zama.ui.sell;

import android.view.View;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class SellFragment_ViewBinding implements Unbinder {
  private SellFragment target;

  public SellFragment_ViewBinding(final SellFragment target, View source) {
    this.target = target;

    target.progressBarWrapper = butterknife.internal.Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
  }

  @Override
  public void unbind() {
    SellFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarWrapper = null;
  }
}
