package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.settings.SettingsActivity;

public abstract class SettingsActivitySubcomponentModule {
    /**
     * Members-injector contract for SettingsActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<SettingsActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<SettingsActivity> {
        }
    }
}
