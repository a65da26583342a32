package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.settings.SettingsFragment;

public abstract class SettingsFragmentSubcomponentModule {
  /**
   * Members-injector contract for SettingsFragment; BuilderBase seeds the instance before build().
   */
  public interface Builder extends AndroidInjector<SettingsFragment> {
    public abstract class BuilderBase extends AndroidInjector.Builder<SettingsFragment> {
    }
  }
}
