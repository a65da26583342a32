package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.subscribe.SubscribeFragment;

public abstract class SubscribeFragmentSubcomponentModule {
  /**
   * Members-injector contract for SubscribeFragment; Builder seeds the instance before
   * build().
   */
  public interface Subcomponent extends AndroidInjector<SubscribeFragment> {
    public abstract class Builder extends AndroidInjector.Builder<SubscribeFragment> {
    }
  }
}
