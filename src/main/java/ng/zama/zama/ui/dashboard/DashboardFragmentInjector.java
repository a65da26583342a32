/*
 * Assigns the fragment's activity, preferences and adapter fields directly. These must be set
 * before the fragment's onAttach reaches setTitle, and before onCreate and onCreateView read them.
 */
package ng.zama.zama.ui.dashboard;

import androidx.appcompat.app.AppCompatActivity;

import ng.zama.zama.data.AppPreferences;

public final class DashboardFragmentInjector {
    public static void injectActivity(DashboardFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectSessionManager(DashboardFragment instance, AppPreferences sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectActivitiesAdapter(DashboardFragment instance,
      UserActivitiesAdapter activitiesAdapter) {
    instance.activitiesAdapter = activitiesAdapter;
  }
}
