/*
 * Looks up the value and label text views for a StatisticsAdapter.StatisticViewHolder when the
 * binding is created, and clears both fields on unbind.
 */
package ng.zama.zama.ui.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class StatisticsAdapter$StatisticViewHolder_ViewBinding implements Unbinder {
  private StatisticsAdapter.StatisticViewHolder target;

  public StatisticsAdapter$StatisticViewHolder_ViewBinding(StatisticsAdapter.StatisticViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the row view as TextViews, or the required lookup fails at
    // construction.
    target.valueView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueView'", TextView.class);
    target.labelView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'labelView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsAdapter.StatisticViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueView = null;
    target.labelView = null;
  }
}
