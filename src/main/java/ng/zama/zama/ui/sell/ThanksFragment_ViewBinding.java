/*
 * Wires ThanksFragment's progress wrapper and activation message to their views, failing if an id
 * is missing or of the wrong type. Clicks on btn_submit go to submit() through ButterKnife's
 * debouncing listener. unbind clears the fields, removes the click listener and throws
 * IllegalStateException if called twice.
 */
package ng.zama.zama.ui.sell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class ThanksFragment_ViewBinding implements Unbinder {
  private ThanksFragment target;

  /**
   * Kept so that unbind can remove the listener, which holds the fragment through target.
   */
  private View submitButton;

  public ThanksFragment_ViewBinding(final ThanksFragment target, View source) {
    this.target = target;

    target.progressWrapper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar_wrapper, "field 'progressWrapper'", FrameLayout.class);
    target.activateMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activateMessage, "field 'activateMessage'", TextView.class);
    submitButton = butterknife.internal.Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitButton.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ThanksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWrapper = null;
    target.activateMessage = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
