package ng.zama.zama.ui.sell;

import androidx.lifecycle.ViewModelProvider;

import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.ui.AbstractZamaFragment;

public final class ThanksFragmentMembersInjector {
  /**
   * ThanksFragment.onDestroy() uses it to clear the API token when the user leaves without being
   * activated.
   */
  public static void injectSessionManager(ThanksFragment instance, AppPreferences sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Must be set before ThanksFragment.onCreate(Bundle) builds SellViewModel with it.
   */
  public static void injectViewModelFactory(ThanksFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * ThanksFragment.onAttach throws unless this implements OnThanksFragmentListener.
   */
  public static void injectParentFragment(ThanksFragment instance,
      AbstractZamaFragment parentFragment) {
    instance.parentFragment = parentFragment;
  }

  public static void injectActivity(ThanksFragment instance, androidx.appcompat.app.AppCompatActivity activity) {
    instance.activity = activity;
  }
}
