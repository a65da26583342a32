/*
 * Puts the three dependencies of an ActiveListingsFragment in place by writing straight into its
 * package-private fields, with one static method per field. Callers choose the order, and nothing
 * here checks for null.
 */
package ng.zama.zama.ui.mylistings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

public final class ActiveListingsFragmentInjector {
  public static void injectActivity(ActiveListingsFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectViewModelFactory(ActiveListingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(ActiveListingsFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
