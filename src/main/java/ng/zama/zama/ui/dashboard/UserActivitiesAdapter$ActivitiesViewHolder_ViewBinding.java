/*
 * Binds the text and date views of a UserActivitiesAdapter.ActivitiesViewHolder from its row view,
 * and releases them on unbind.
 */
package ng.zama.zama.ui.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class UserActivitiesAdapter$ActivitiesViewHolder_ViewBinding implements Unbinder {
  private UserActivitiesAdapter.ActivitiesViewHolder target;

  public UserActivitiesAdapter$ActivitiesViewHolder_ViewBinding(
      UserActivitiesAdapter.ActivitiesViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction when the id is missing from the row view or is not a
    // TextView.
    target.activityText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_text, "field 'activityText'", TextView.class);
    target.activityDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_date, "field 'activityDate'", TextView.class);
  }

  @Override
  public void unbind() {
    UserActivitiesAdapter.ActivitiesViewHolder target = this.target;
    // Guard against unbinding twice, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityText = null;
    target.activityDate = null;
  }
}
