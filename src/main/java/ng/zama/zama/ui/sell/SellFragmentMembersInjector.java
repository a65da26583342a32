package ng.zama.zama.ui.sell;

import androidx.lifecycle.x;

public final class SellFragmentMembersInjector {
  /**
   * Must run before SellFragment.a(Bundle), which builds the view model with this factory.
   */
  public static void injectViewModelFactory(SellFragment instance, x.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
