/*
 * Binds a SubscribeFragment's annotated fields to views in an inflated layout and wires the retry
 * button to reload(). The constructor looks up each view by id and assigns it. unbind() later
 * clears those fields and the retry listener, and can succeed only once per binding.
 */
package ng.zama.zama.ui.subscribe;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
  private SubscribeFragment target;

  /**
   * Kept so unbind() can remove the click listener set on it.
   */
  private View retryLoadingView;

  public SubscribeFragment_ViewBinding(final SubscribeFragment target, View source) {
    this.target = target;

    View view;
    target.packages = Utils.findRequiredViewAsType(source, R.id.rv_packages, "field 'packages'", RecyclerView.class);
    target.services = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'services'", RecyclerView.class);
    target.progressBarWrapper = Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    target.errorWrapper = Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageError = Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    target.checkout = Utils.findRequiredViewAsType(source, R.id.btn_checkout, "field 'checkout'", Button.class);
    // The retry button is held only here, not in a fragment field; its clicks pass through a
    // debouncing listener to target.reload().
    view = Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'reload'");
    retryLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeFragment target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packages = null;
    target.services = null;
    target.progressBarWrapper = null;
    target.errorWrapper = null;
    target.pageError = null;
    target.checkout = null;

    retryLoadingView.setOnClickListener(null);
    retryLoadingView = null;
  }
}
