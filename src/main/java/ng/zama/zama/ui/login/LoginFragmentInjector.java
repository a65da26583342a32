/*
 * Sets LoginFragment's three injected fields directly; the fields are package-private, so these
 * static helpers in the same package can write them.
 */
package ng.zama.zama.ui.login;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ng.zama.zama.ui.AbstractZamaFragment;

public final class LoginFragmentInjector {
  /**
   * Each method is a plain assignment, so calling it again replaces the earlier value.
   */
  public static void injectActivity(LoginFragment loginFragment, AppCompatActivity activity) {
    loginFragment.activity = activity;
  }

  public static void injectViewModelFactory(LoginFragment loginFragment,
      ViewModelProvider.Factory viewModelFactory) {
    loginFragment.viewModelFactory = viewModelFactory;
  }

  public static void injectActivityHost(LoginFragment loginFragment,
      AbstractZamaFragment activityHost) {
    loginFragment.activityHost = activityHost;
  }
}
