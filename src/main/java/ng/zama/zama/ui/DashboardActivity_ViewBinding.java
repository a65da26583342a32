/*
 * Connects DashboardActivity to its layout: the constructor looks up four required views by id,
 * stores them in the activity's fields, and attaches a click listener that calls
 * openNotifications, and unbind reverses all of it. Each lookup is of the required kind and names
 * the field or method in its failure message, so every one of these ids must exist in the layout.
 */
package ng.zama.zama.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ng.zama.zama.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity activity;

  private View actionNotificationsView;

  public DashboardActivity_ViewBinding(final DashboardActivity activity, View view) {
    this.activity = activity;

    activity.navigationView = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    activity.progressBarWrapper = Utils.findRequiredViewAsType(view, R.id.progress_bar_wrapper, "field 'progressBarWrapper'", FrameLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.numOfUnreads = Utils.findRequiredViewAsType(view, R.id.num_of_unread, "field 'numOfUnreads'", TextView.class);
    actionNotificationsView = Utils.findRequiredView(view, R.id.action_notifications, "method 'openNotifications'");
    actionNotificationsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.openNotifications();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardActivity activity = this.activity;
    // A second unbind call throws, because the first one clears the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.navigationView = null;
    activity.progressBarWrapper = null;
    activity.toolbar = null;
    activity.numOfUnreads = null;

    // The listener is detached so the retained view no longer calls back into the activity.
    actionNotificationsView.setOnClickListener(null);
    actionNotificationsView = null;
  }
}
