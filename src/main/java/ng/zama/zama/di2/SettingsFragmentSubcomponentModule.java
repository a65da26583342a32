package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.settings.SettingsFragment;

public abstract class SettingsFragmentSubcomponentModule {
  /**
   * Members-injector contract for SettingsFragment; Builder seeds the instance before build().
   */
  public interface Subcomponent extends AndroidInjector<SettingsFragment> {
    public abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {
    }
  }
}
