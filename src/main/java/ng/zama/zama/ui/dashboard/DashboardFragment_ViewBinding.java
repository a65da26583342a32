/*
 * Connects a DashboardFragment to its inflated layout. The constructor looks up seven required
 * views by id, stores each one in the matching fragment field, and hooks the retry button to
 * reload. unbind reverses both steps and can run only once.
 */
package ng.zama.zama.ui.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import ng.zama.zama.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  private View retryButton;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.activitiesRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'activitiesRecyclerView'", RecyclerView.class);
    target.statWrapper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.stats_wrapper, "field 'statWrapper'", FlexboxLayout.class);
    target.errorWrapper = butterknife.internal.Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    target.progressBarWrapper = butterknife.internal.Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    target.emptyDataView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'emptyDataView'", TextView.class);
    target.activitiesHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activities_header, "field 'activitiesHeader'", TextView.class);
    // The retry button is kept in a field only so that unbind can detach its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'reload'");
    retryButton = view;
    // Debounced: a second tap before the posted re-enable runs is ignored, so a double tap does
    // not start reload twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitiesRecyclerView = null;
    target.statWrapper = null;
    target.errorWrapper = null;
    target.pageError = null;
    target.progressBarWrapper = null;
    target.emptyDataView = null;
    target.activitiesHeader = null;

    // Detaching the listener drops the button's reference to the fragment.
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
