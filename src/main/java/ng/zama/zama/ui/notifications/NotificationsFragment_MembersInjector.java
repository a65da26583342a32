/*
 * Assigns the NotificationsViewModel and host activity straight into a NotificationsFragment's
 * public fields. Both must be set before onViewCreated, which uses them.
 */
package ng.zama.zama.ui.notifications;

import androidx.appcompat.app.AppCompatActivity;

public final class NotificationsFragment_MembersInjector {
  public static void injectViewModel(NotificationsFragment instance,
      NotificationsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectActivity(NotificationsFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }
}
