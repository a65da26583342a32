package ng.zama.zama.ui.sell;

import androidx.lifecycle.ViewModelProvider;

public final class SellFragmentMembersInjector {
  /**
   * Must run before SellFragment.onCreate(Bundle), which builds the view model with this factory.
   */
  public static void injectViewModelFactory(SellFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
