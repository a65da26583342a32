/*
 * Binds RequestRatingFragment's five view fields from the inflated layout and routes btn_submit
 * clicks to send(). Each lookup uses findRequiredView, so a layout missing any of these ids fails
 * in the constructor rather than later. unbind() nulls the same fields and removes the click
 * listener, and it may run only once.
 */
package ng.zama.zama.ui.requestrating;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class RequestRatingFragment_ViewBinding implements Unbinder {
  private RequestRatingFragment target;

  private View sendView;

  public RequestRatingFragment_ViewBinding(final RequestRatingFragment target, View source) {
    this.target = target;

    View view;
    target.email = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
    target.phone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone'", EditText.class);
    target.message = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_message, "field 'message'", EditText.class);
    target.errorView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
    target.progressBarWrapper = butterknife.internal.Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    // The description string is only used in the exception message when btn_submit is absent.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_submit, "method 'send'");
    sendView = view;
    // DebouncingOnClickListener filters out repeat clicks arriving in quick succession, so a
    // double tap calls send() once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    RequestRatingFragment target = this.target;
    // target is nulled on the first call, so a second unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.phone = null;
    target.message = null;
    target.errorView = null;
    target.progressBarWrapper = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
