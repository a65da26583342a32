package ng.zama.zama.ui.agentproperties;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;
import ng.zama.zama.widget.AutoFitRecyclerView;

/**
 * Sets each bound field of the fragment from the inflated view and wires the retry button to
 * reload().
 */
public class AgentPropertiesFragment_ViewBinding implements Unbinder {
  private AgentPropertiesFragment fragment;

  private View retryButton;

  public AgentPropertiesFragment_ViewBinding(
      final AgentPropertiesFragment fragment,
      View view) {
    this.fragment = fragment;
    fragment.propertiesRecyclerView = butterknife.a.b_2.b(view, R.id.rv_properties,
        "field 'propertiesRecyclerView'", AutoFitRecyclerView.class);
    fragment.progressBarWrapper = butterknife.a.b_2.a(view, R.id.progress_bar_wrapper,
        "field 'progressBarWrapper'");
    // The button is kept only to attach the click listener. It is never assigned to a fragment
    // field.
    retryButton = butterknife.a.b_2.a(view, R.id.btn_retry_loading, "method 'reload'");
    retryButton.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        fragment.reload();
      }
    });
    fragment.progressBarBottom = butterknife.a.b_2.a(view, R.id.progress_bar_wrapper_bottom,
        "field 'progressBarBottom'");
    fragment.errorWrapper = butterknife.a.b_2.a(view, R.id.page_error_wrapper,
            "field 'errorWrapper'");
    fragment.pageError = butterknife.a.b_2.b(view, R.id.tv_page_error, "field 'pageError'",
            TextView.class);
    fragment.emptyDataView = butterknife.a.b_2.b(view, R.id.tv_empty_data, "field 'emptyDataView'",
            TextView.class);
  }
}
