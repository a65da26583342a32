/*
 * Provides static setters that fill the package-private fields of SubscriptionsFragment from
 * outside. They must run before the fragment's onCreateView, which reads activity and the view
 * model, and before its onResume, which reads sessionManager.
 */
package ng.zama.zama.ui.subscriptions;

import androidx.appcompat.app.AppCompatActivity;

import ng.zama.zama.data.AppPreferences;

public final class SubscriptionsFragmentInjector {
  public static void injectActivity(SubscriptionsFragment target, AppCompatActivity activity) {
    target.activity = activity;
  }

  public static void injectSessionManager(SubscriptionsFragment target, AppPreferences sessionManager) {
    target.sessionManager = sessionManager;
  }

  public static void injectViewModel(SubscriptionsFragment target,
      SubscriptionsViewModel viewModel) {
    target.subscriptionsViewModel = viewModel;
  }
}
