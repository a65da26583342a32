package ng.zama.zama.ui.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import ng.zama.zama.R;

/**
 * Assigns the fragment's seven bound views from its inflated layout and routes the retry button's
 * clicks to reload.
 */
public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * Keeps a reference to the retry button that the click listener is set on.
   */
  private View retryButton;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.activitiesRecyclerView = butterknife.a.b_2.b(source, R.id.rv_activities, "field 'activitiesRecyclerView'", RecyclerView.class);
    target.statWrapper = butterknife.a.b_2.b(source, R.id.stats_wrapper, "field 'statWrapper'", FlexboxLayout.class);
    target.errorWrapper = butterknife.a.b_2.a(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageError = butterknife.a.b_2.b(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    target.progressBarWrapper = butterknife.a.b_2.a(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    target.emptyDataView = butterknife.a.b_2.b(source, R.id.tv_empty_data, "field 'emptyDataView'", TextView.class);
    target.activitiesHeader = butterknife.a.b_2.b(source, R.id.activities_header, "field 'activitiesHeader'", TextView.class);
    // reload is package-visible, which lets this binding in the same package call it directly.
    view = butterknife.a.b_2.a(source, R.id.btn_retry_loading, "method 'reload'");
    retryButton = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.reload();
      }
    });
  }
}
