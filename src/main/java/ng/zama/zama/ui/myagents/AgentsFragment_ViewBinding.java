/*
 * Fills AgentsFragment's four view fields from the inflated layout and wires the retry and
 * add-agent buttons to the fragment's handlers. The constructor fails if any required view is
 * missing or has the wrong type. unbind nulls the fields and listeners, and throws if it is called
 * a second time.
 */
package ng.zama.zama.ui.myagents;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class AgentsFragment_ViewBinding implements Unbinder {
  private AgentsFragment target;

  private View retryButton;

  private View addAgentButton;

  public AgentsFragment_ViewBinding(final AgentsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, here RecyclerView, and fails with the
    // quoted field name if the class differs.
    target.agentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_agents, "field 'agentsRecyclerView'", RecyclerView.class);
    target.progressBarWrapper = Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    target.errorWrapper = Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageErrorView = Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageErrorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'retryLoading'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryLoading();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add_agent, "method 'addAgent'");
    addAgentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addAgent();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second unbind reaches the exception,
    // while the fragment's fields are still reached through the copy.
    AgentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentsRecyclerView = null;
    target.progressBarWrapper = null;
    target.errorWrapper = null;
    target.pageErrorView = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
    addAgentButton.setOnClickListener(null);
    addAgentButton = null;
  }
}
