package ng.zama.zama.ui.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

/**
 * Fills the tile holder's value and label fields from views with these ids in the inflated tile.
 */
public class DashboardFragment$StatisticViewHolder_ViewBinding implements Unbinder {
  private DashboardFragment.StatisticViewHolder target;

  public DashboardFragment$StatisticViewHolder_ViewBinding(DashboardFragment.StatisticViewHolder target,
      View source) {
    this.target = target;

    target.valueView = butterknife.a.b_2.b(source, R.id.tv_value, "field 'valueView'", TextView.class);
    target.labelView = butterknife.a.b_2.b(source, R.id.tv_label, "field 'labelView'", TextView.class);
  }
}
