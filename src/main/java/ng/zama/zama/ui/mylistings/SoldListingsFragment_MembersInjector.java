/*
 * Fills a SoldListingsFragment's fields with no checks. Each of the three static methods assigns
 * its one argument: the host activity, the ViewModel factory and the Picasso loader.
 */
package ng.zama.zama.ui.mylistings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

public final class SoldListingsFragment_MembersInjector {
  public static void injectActivity(SoldListingsFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectViewModelFactory(SoldListingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPicasso(SoldListingsFragment instance, Picasso picasso) {
    // The Picasso instance is stored in the fragment's field named imageLoader.
    instance.imageLoader = picasso;
  }
}
