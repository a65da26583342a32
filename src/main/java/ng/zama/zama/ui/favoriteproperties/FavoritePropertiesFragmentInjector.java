/*
 * Static setters fill the fragment's package-private activity, view model and adapter fields. Each
 * must run before the fragment is attached, since onAttach and onCreateView use these fields
 * directly.
 */
package ng.zama.zama.ui.favoriteproperties;

import androidx.appcompat.app.AppCompatActivity;

import ng.zama.zama.ui.home.PropertyItemsAdapter;

public final class FavoritePropertiesFragmentInjector {
    public static void injectActivity(FavoritePropertiesFragment fragment, AppCompatActivity activity) {
        fragment.activity = activity;
    }

    public static void injectViewModel(FavoritePropertiesFragment fragment, FavoritePropertiesViewModel viewModel) {
        fragment.viewModel = viewModel;
    }

    public static void injectAdapter(FavoritePropertiesFragment fragment, PropertyItemsAdapter adapter) {
        fragment.adapter = adapter;
    }
}
