/*
 * Connects a FindAgentsFragment to its inflated layout. The constructor looks up the list,
 * progress, empty-view and error views by id into the fragment's fields, and makes the retry
 * button call reload. unbind nulls those fields and removes the listener, and a second unbind
 * throws.
 */
package ng.zama.zama.ui.findagents;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class FindAgentsFragment_ViewBinding implements Unbinder {
  private FindAgentsFragment target;

  private View retryLoadingView;

  public FindAgentsFragment_ViewBinding(final FindAgentsFragment target, View source) {
    this.target = target;

    View view;
    target.agentList = Utils.findRequiredViewAsType(source, R.id.rv_agent_list, "field 'agentList'", RecyclerView.class);
    // Looked up as plain View because the fragment only toggles these views' visibility.
    target.progressBarWrapper = Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyView'", TextView.class);
    target.progressBarBottom = Utils.findRequiredView(source, R.id.progress_bar_wrapper_bottom, "field 'progressBarBottom'");
    target.errorWrapper = Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageError = Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'reload'");
    retryLoadingView = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    FindAgentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentList = null;
    target.progressBarWrapper = null;
    target.emptyView = null;
    target.progressBarBottom = null;
    target.errorWrapper = null;
    target.pageError = null;

    // Removing the listener stops the button from keeping the fragment reachable after unbind.
    retryLoadingView.setOnClickListener(null);
    retryLoadingView = null;
  }
}
