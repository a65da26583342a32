/*
 * Looks up the fragment's views by id in the inflated layout, stores them in the fragment's fields
 * and wires the retry button to reload. unbind undoes all of this. Each lookup throws if its id is
 * missing or has another view type, and names the field in the message.
 */
package ng.zama.zama.ui.mylistings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class ActiveListingsFragment_ViewBinding implements Unbinder {
  private ActiveListingsFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View retryButton;

  public ActiveListingsFragment_ViewBinding(
      final ActiveListingsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView =
        Utils.findRequiredViewAsType(
            source, R.id.rv_agent_listings, "field 'recyclerView'", RecyclerView.class);
    target.progressBarWrapper =
        Utils.findRequiredViewAsType(
            source,
            R.id.progress_bar_wrapper,
            "field 'progressBarWrapper'",
            FrameLayout.class);
    target.errorWrapper =
        Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.swipeRefreshLayout =
        Utils.findRequiredViewAsType(
            source,
            R.id.swipe_refresh,
            "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.pageError =
        Utils.findRequiredViewAsType(
            source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'reload'");
    retryButton = view;
    // The debouncing listener drops taps that come in quick succession, so one tap triggers one
    // reload.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.reload();
          }
        });
  }

  @Override
  public void unbind() {
    ActiveListingsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBarWrapper = null;
    target.errorWrapper = null;
    target.swipeRefreshLayout = null;
    target.pageError = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
