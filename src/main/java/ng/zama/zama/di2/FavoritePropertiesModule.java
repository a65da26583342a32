/*
 * Supplies two objects for the favourites screen: a ViewModel scoped to the fragment, and a list
 * adapter built from the fragment and a Picasso. Both are static methods on the nested class, so
 * no module instance is needed.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.squareup.picasso.Picasso;

import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesFragment;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesViewModel;
import ng.zama.zama.ui.home.PropertyItemsAdapter;

public interface FavoritePropertiesModule {
    abstract class FavoritePropertiesProviders {
        static FavoritePropertiesViewModel provideFavoritePropertiesViewModel(
                FavoritePropertiesFragment fragment, ViewModelProvider.Factory factory) {
            // The ViewModel is stored in the fragment's ViewModelStore, so later calls for the
            // same fragment return that instance and the factory is used only once.
            return ViewModelProviders.of(fragment, factory).get(FavoritePropertiesViewModel.class);
        }

        /**
         * Each call creates a new adapter bound to the given fragment and Picasso.
         */
        static PropertyItemsAdapter providePropertyItemsAdapter(
                FavoritePropertiesFragment fragment, Picasso picasso) {
            return new PropertyItemsAdapter(fragment, picasso);
        }
    }
}
