package ng.zama.zama.ui.login;

import androidx.appcompat.app.e_2;
import androidx.lifecycle.ViewModelProvider;

import ng.zama.zama.ui.AbstractZamaActivity;

public final class LoginFragmentInjector {
  public static void injectActivity(LoginFragment loginFragment, e_2 activity) {
    loginFragment.activity = activity;
  }

  public static void injectViewModelFactory(LoginFragment loginFragment,
      ViewModelProvider.Factory viewModelFactory) {
    loginFragment.viewModelFactory = viewModelFactory;
  }

  public static void injectActivityHost(LoginFragment loginFragment,
      AbstractZamaActivity activityHost) {
    loginFragment.activityHost = activityHost;
  }
}
