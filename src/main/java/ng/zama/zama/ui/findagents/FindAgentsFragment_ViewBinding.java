package ng.zama.zama.ui.findagents;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.DebouncingOnClickListener;
import butterknife.a.Utils;

import ng.zama.zama.R;

/**
 * Binds FindAgentsFragment's views from source and wires btn_retry_loading to reload. Source must
 * contain every id used here.
 */
public class FindAgentsFragment_ViewBinding implements Unbinder {
  private FindAgentsFragment target;

  private View retryLoadingView;

  public FindAgentsFragment_ViewBinding(final FindAgentsFragment target, View source) {
    this.target = target;

    View view;
    target.agentList = Utils.b(source, R.id.rv_agent_list, "field 'agentList'", RecyclerView.class);
    // No class is given for these three, matching their plain View type in the fragment.
    target.progressBarWrapper = Utils.a(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    target.emptyView = Utils.b(source, R.id.empty_list_view, "field 'emptyView'", TextView.class);
    target.progressBarBottom = Utils.a(source, R.id.progress_bar_wrapper_bottom, "field 'progressBarBottom'");
    target.errorWrapper = Utils.a(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageError = Utils.b(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    view = Utils.a(source, R.id.btn_retry_loading, "method 'reload'");
    retryLoadingView = view;
    // Debounced, so rapid taps on retry collapse into one reload call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
			public void a(View v) {
        target.reload();
      }
    });
  }
}
