/*
 * Connects HomeFragment's view fields to the views in an inflated root by resource id, and wires
 * the retry button to HomeFragment.reload. The constructor does all of the lookups at once. unbind
 * clears those fields and the click listener, and it can run only once per binding.
 */
package ng.zama.zama.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View retryLoadingView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or has the wrong type. The
    // quoted field name appears in that error.
    target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_featured_items, "field 'itemsRecyclerView'", RecyclerView.class);
    target.progressBarWrapper = Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    target.emptyDataView = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'emptyDataView'", TextView.class);
    target.errorWrapper = Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageError = Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'reload'");
    retryLoadingView = view;
    // The debouncing listener drops further clicks until the main thread has handled the previous
    // one, so quick double taps trigger a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsRecyclerView = null;
    target.progressBarWrapper = null;
    target.emptyDataView = null;
    target.errorWrapper = null;
    target.pageError = null;

    // The listener is removed so the button no longer holds a reference to the fragment.
    retryLoadingView.setOnClickListener(null);
    retryLoadingView = null;
  }
}
