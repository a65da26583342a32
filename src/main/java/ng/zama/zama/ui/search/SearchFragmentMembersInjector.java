/*
 * Static setters for SearchFragment's package-private injected fields: the activity, a
 * ViewModelProvider factory, preferences and the view model. onCreate, onViewCreated and onResume
 * dereference viewModel, activity and preferences, so these setters must run before those
 * callbacks.
 */
package ng.zama.zama.ui.search;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ng.zama.zama.data.AppPreferences;

public final class SearchFragmentMembersInjector {
  public static void injectActivity(SearchFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectViewModelFactory(
      SearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(SearchFragment instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectViewModel(SearchFragment instance, SearchViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
