package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.subscribe.CartFragment;

public abstract class CartFragmentSubcomponentModule {
  /**
   * Members-injector contract for CartFragment; Builder seeds the instance before build().
   */
  public interface Subcomponent extends AndroidInjector<CartFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CartFragment> {
    }
  }
}
