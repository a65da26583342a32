package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.settings.SettingsActivity;

public abstract class SettingsActivitySubcomponentModule {
    /**
     * Members-injector contract for SettingsActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<SettingsActivity> {
        public abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {
        }
    }
}
