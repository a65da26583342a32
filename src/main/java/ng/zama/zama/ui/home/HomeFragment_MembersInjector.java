package ng.zama.zama.ui.home;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * All three setters must run before HomeFragment creates its view, and viewModelFactory must be
 * set before onCreate() as well.
 */
public final class HomeFragment_MembersInjector  {
  public static void setActivity(HomeFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectViewModelFactory(HomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(HomeFragment instance, PropertyItemsAdapter adapter) {
    instance.adapter = adapter;
  }
}
