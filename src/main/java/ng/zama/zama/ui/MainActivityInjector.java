/*
 * Static setters that write MainActivity's two @Inject fields directly; onCreate uses both
 * sessionManager and the view-model factory, so both must be set first.
 */
package ng.zama.zama.ui;

import androidx.lifecycle.ViewModelProvider;

import ng.zama.zama.data.AppPreferences;

public final class MainActivityInjector {
  public static void injectSessionManager(MainActivity activity,
      AppPreferences sessionManager) {
    activity.sessionManager = sessionManager;
  }

  public static void injectViewModelFactory(MainActivity activity,
      ViewModelProvider.Factory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
