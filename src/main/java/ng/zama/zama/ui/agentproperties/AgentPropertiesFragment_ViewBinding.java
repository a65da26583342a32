/*
 * Connects AgentPropertiesFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the matching fragment field, and wires the retry button to the
 * fragment's reload through a debouncing click listener. unbind reverses this by clearing the
 * fields and the listener, and it may run only once per binding.
 */
package ng.zama.zama.ui.agentproperties;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;
import ng.zama.zama.widget.AutoFitRecyclerView;

public class AgentPropertiesFragment_ViewBinding implements Unbinder {
  private AgentPropertiesFragment fragment;

  private View retryButton;

  public AgentPropertiesFragment_ViewBinding(
      final AgentPropertiesFragment fragment,
      View view) {
    this.fragment = fragment;
    // findRequiredView throws when the id is missing from the layout; the quoted text names the
    // field or method in that error.
    fragment.propertiesRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rv_properties,
        "field 'propertiesRecyclerView'", AutoFitRecyclerView.class);
    fragment.progressBarWrapper = butterknife.internal.Utils.findRequiredView(view, R.id.progress_bar_wrapper,
        "field 'progressBarWrapper'");
    retryButton = butterknife.internal.Utils.findRequiredView(view, R.id.btn_retry_loading, "method 'reload'");
    retryButton.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.reload();
      }
    });
    fragment.progressBarBottom = butterknife.internal.Utils.findRequiredView(view, R.id.progress_bar_wrapper_bottom,
        "field 'progressBarBottom'");
    fragment.errorWrapper = butterknife.internal.Utils.findRequiredView(view, R.id.page_error_wrapper,
            "field 'errorWrapper'");
    fragment.pageError = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_page_error, "field 'pageError'",
            TextView.class);
    fragment.emptyDataView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_empty_data, "field 'emptyDataView'",
            TextView.class);
  }

  @Override
  public void unbind() {
    AgentPropertiesFragment fragment = this.fragment;
    // A second unbind fails at once instead of touching a fragment that has already been released.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.propertiesRecyclerView = null;
    fragment.progressBarWrapper = null;
    fragment.progressBarBottom = null;
    fragment.errorWrapper = null;
    fragment.pageError = null;
    fragment.emptyDataView = null;

    // Removing the listener drops the click callback's hold on the fragment.
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
