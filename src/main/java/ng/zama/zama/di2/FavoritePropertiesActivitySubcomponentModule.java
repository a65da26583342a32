package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesActivity;

public abstract class FavoritePropertiesActivitySubcomponentModule {
    /**
     * Members-injector contract for FavoritePropertiesActivity; its Builder seeds the instance
     * before build().
     */
    public interface Subcomponent extends AndroidInjector<FavoritePropertiesActivity> {
        public abstract class Builder extends AndroidInjector.Builder<FavoritePropertiesActivity> {
        }
    }
}
