/*
 * Copies the three views the drafts fragment uses from its layout into its fields, and clears them
 * again on unbind. No click handlers are wired. Each lookup throws if its id is absent. The
 * progress wrapper is fetched without a type check because its field is a plain View.
 */
package ng.zama.zama.ui.mylistings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class IncompleteListingsFragment_ViewBinding implements Unbinder {
  private IncompleteListingsFragment target;

  public IncompleteListingsFragment_ViewBinding(
      IncompleteListingsFragment target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(
            source, R.id.rv_agent_listings, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout =
        Utils.findRequiredViewAsType(
            source,
            R.id.swipe_refresh,
            "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.progressBarWrapper =
        Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
  }

  @Override
  public void unbind() {
    IncompleteListingsFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBarWrapper = null;
  }
}
