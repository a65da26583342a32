package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesActivity;

public abstract class FavoritePropertiesActivitySubcomponentModule {
    /**
     * Members-injector contract for FavoritePropertiesActivity; its BuilderBase seeds the instance
     * before build().
     */
    public interface Builder extends AndroidInjector<FavoritePropertiesActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<FavoritePropertiesActivity> {
        }
    }
}
