package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.subscribe.SubscribeFragment;

public abstract class SubscribeFragmentSubcomponentModule {
  /**
   * Members-injector contract for SubscribeFragment; BuilderBase seeds the instance before
   * build().
   */
  public interface Builder extends AndroidInjector<SubscribeFragment> {
    public abstract class BuilderBase extends AndroidInjector.Builder<SubscribeFragment> {
    }
  }
}
