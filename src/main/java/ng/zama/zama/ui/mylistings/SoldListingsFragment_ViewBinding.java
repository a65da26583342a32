/*
 * Connects a SoldListingsFragment to its inflated layout. The constructor finds five required
 * views by id, assigns them to the fragment's fields, and sends debounced clicks on the retry
 * button to reload(). unbind() nulls those fields and the button's listener, and it throws if the
 * bindings were already cleared.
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

public class SoldListingsFragment_ViewBinding implements Unbinder {
  private SoldListingsFragment target;

  private View retryButton;

  public SoldListingsFragment_ViewBinding(final SoldListingsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_agent_listings, "field 'recyclerView'", RecyclerView.class);
    // This wrapper is looked up as a FrameLayout, so the lookup fails here if the layout's view
    // with this id has another type.
    target.progressBarWrapper = Utils.findRequiredViewAsType(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'", FrameLayout.class);
    target.errorWrapper = Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageError = Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'reload'");
    // Stored so that unbind can remove the listener set just below.
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    SoldListingsFragment target = this.target;
    // Guards against a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBarWrapper = null;
    target.errorWrapper = null;
    target.pageError = null;
    target.swipeRefreshLayout = null;

    // Clears the listener so a later click cannot reach reload() once the fragment's views are
    // gone.
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
