/*
 * Connects a FindAgentsActivity to its inflated layout. The constructor looks up six views by id
 * and stores them in the activity's fields, then makes the cancel-filter button call cancelFilter.
 * unbind undoes this and may run only once, because a second call throws.
 */
package ng.zama.zama.ui.findagents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ng.zama.zama.R;

public class FindAgentsActivity_ViewBinding implements Unbinder {
  private FindAgentsActivity target;

  private View cancelFilterView;

  public FindAgentsActivity_ViewBinding(final FindAgentsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // so a layout mismatch fails here at construction.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.filterWrapper = Utils.findRequiredViewAsType(source, R.id.filter_wrapper, "field 'filterWrapper'", LinearLayout.class);
    target.statesSpinner = Utils.findRequiredViewAsType(source, R.id.sp_states, "field 'statesSpinner'", Spinner.class);
    target.citiesSpinner = Utils.findRequiredViewAsType(source, R.id.sp_cities, "field 'citiesSpinner'", Spinner.class);
    target.progressBarWrapper = Utils.findRequiredViewAsType(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_filter, "method 'cancelFilter'");
    // Kept so unbind can detach the listener, which holds a reference to the activity.
    cancelFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelFilter();
      }
    });
  }

  @Override
  public void unbind() {
    FindAgentsActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.filterWrapper = null;
    target.statesSpinner = null;
    target.citiesSpinner = null;
    target.progressBarWrapper = null;
    target.tabs = null;

    cancelFilterView.setOnClickListener(null);
    cancelFilterView = null;
  }
}
