package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.subscribe.CartFragment;

public abstract class CartFragmentSubcomponentModule {
  /**
   * Members-injector contract for CartFragment; BuilderBase seeds the instance before build().
   */
  public interface Builder extends AndroidInjector<CartFragment> {
    public abstract class BuilderBase extends AndroidInjector.Builder<CartFragment> {
    }
  }
}
