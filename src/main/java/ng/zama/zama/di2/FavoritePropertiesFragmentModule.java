package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesFragment;

/**
 * This module tells Dagger about FavoritePropertiesFragment subcomponents.
 */
public abstract class FavoritePropertiesFragmentModule {
    /**
     * {@link AndroidInjector} for {@link FavoritePropertiesFragment}.
     */
    public interface Subcomponent extends AndroidInjector<FavoritePropertiesFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the FavoritePropertiesFragment
         * before build().
         */
        abstract class Builder extends AndroidInjector.Builder<FavoritePropertiesFragment> {}
    }
}
