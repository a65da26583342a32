package ng.zama.zama.ui.findagents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.a.DebouncingOnClickListener;
import butterknife.a.Utils;

import com.google.android.material.tabs.TabLayout;

import ng.zama.zama.R;

/**
 * Binds FindAgentsActivity's views from source and wires btn_cancel_filter to cancelFilter. Source
 * must contain every id used here.
 */
public class FindAgentsActivity_ViewBinding implements Unbinder {
  private FindAgentsActivity target;

  private View cancelFilterView;

  public FindAgentsActivity_ViewBinding(final FindAgentsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted labels name the target field or method each id belongs to. Keep them in step with
    // renames.
    target.viewPager = Utils.b(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.filterWrapper = Utils.b(source, R.id.filter_wrapper, "field 'filterWrapper'", LinearLayout.class);
    target.statesSpinner = Utils.b(source, R.id.sp_states, "field 'statesSpinner'", Spinner.class);
    target.citiesSpinner = Utils.b(source, R.id.sp_cities, "field 'citiesSpinner'", Spinner.class);
    target.progressBarWrapper = Utils.b(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'", FrameLayout.class);
    target.tabs = Utils.b(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.a(source, R.id.btn_cancel_filter, "method 'cancelFilter'");
    cancelFilterView = view;
    // Being a debouncing listener, rapid repeated taps collapse into a single cancelFilter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
			public void a(View v) {
        target.cancelFilter();
      }
    });
  }
}
