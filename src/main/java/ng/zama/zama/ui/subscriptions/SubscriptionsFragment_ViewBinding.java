/*
 * Binds the views of SubscriptionsFragment to its fields and connects the retry button to reload.
 * Every lookup is required, so the fragment layout must contain each of these ids. unbind drops
 * the field references and the click listener, and calling it a second time throws.
 */
package ng.zama.zama.ui.subscriptions;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class SubscriptionsFragment_ViewBinding implements Unbinder {
  private SubscriptionsFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View retryLoadingView;

  public SubscriptionsFragment_ViewBinding(final SubscriptionsFragment target, View source) {
    this.target = target;

    target.newSubscription = Utils.findRequiredViewAsType(source, R.id.btn_new_subscription, "field 'newSubscription'", Button.class);
    target.subscriptionList = Utils.findRequiredViewAsType(source, R.id.rv_subscriptions, "field 'subscriptionList'", RecyclerView.class);
    target.errorWrapper = Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageError = Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    target.progressBarWrapper = Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'reload'");
    retryLoadingView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionsFragment target = this.target;
    // A second unbind throws here, so the bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newSubscription = null;
    target.subscriptionList = null;
    target.errorWrapper = null;
    target.pageError = null;
    target.progressBarWrapper = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    retryLoadingView.setOnClickListener(null);

    retryLoadingView = null;
  }
}
