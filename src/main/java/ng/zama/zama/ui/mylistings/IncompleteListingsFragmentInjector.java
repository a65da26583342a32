/*
 * Each static method writes one dependency straight into a package-private field of an
 * IncompleteListingsFragment. There is no ordering between the three methods and no null check, so
 * the caller must set all of them.
 */
package ng.zama.zama.ui.mylistings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

public final class IncompleteListingsFragmentInjector {
  public static void injectActivity(IncompleteListingsFragment instance,
      AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectViewModelFactory(IncompleteListingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(IncompleteListingsFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
