/*
 * Static setters that assign MapSearchFragment's package-private activity and viewModelFactory
 * fields directly, with no checks; viewModelFactory is read in onCreate, while activity is used
 * for permissions, the location tracker and the details intent.
 */
package ng.zama.zama.ui.search.mapsearch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Sets MapSearchFragment's package-private fields; both must be set before onCreate runs.
 */
public final class MapSearchFragmentInjector {
    public static void injectActivity(MapSearchFragment instance, AppCompatActivity activity) {
        instance.activity = activity;
    }

    public static void injectViewModelFactory(MapSearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
