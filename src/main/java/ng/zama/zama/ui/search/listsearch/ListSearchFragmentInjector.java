/*
 * Static helpers that write dependencies into ListSearchFragment's package-private fields from
 * outside. There is one method per field, and each is a plain assignment that replaces any earlier
 * value. Nothing here checks order or null. The caller must run injectActivity, injectAdapter and
 * injectSearchViewModel before the fragment's onCreateView, which reads those fields.
 */
package ng.zama.zama.ui.search.listsearch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ng.zama.zama.ui.AbstractZamaFragment;
import ng.zama.zama.ui.home.PropertyItemsAdapter;
import ng.zama.zama.ui.search.SearchScreen;
import ng.zama.zama.ui.search.SearchViewModel;

public final class ListSearchFragmentInjector {
    public static void injectActivity(ListSearchFragment instance, AppCompatActivity activity) {
        instance.activity = activity;
    }

    public static void injectViewModelFactory(ListSearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectHostFragment(ListSearchFragment instance,
                                          AbstractZamaFragment hostFragment) {
        instance.hostFragment = hostFragment;
    }

    public static void injectAdapter(ListSearchFragment instance,
                                     PropertyItemsAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectSearchNavigator(ListSearchFragment instance,
                                             SearchScreen searchNavigator) {
        instance.searchNavigator = searchNavigator;
    }

    /**
     * Every scroll listener, the observer and the favourite toggle use searchViewModel, so leaving
     * it unset fails at first use.
     */
    public static void injectSearchViewModel(ListSearchFragment instance,
                                             SearchViewModel searchViewModel) {
        instance.searchViewModel = searchViewModel;
    }
}
