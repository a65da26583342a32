package ng.zama.zama.ui.mylistings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.x;

import com.b.a.t;

/**
 * Static setters that assign fragment fields directly, with no null checks. Each value is stored
 * as given.
 */
public final class SoldListingsFragment_MembersInjector {
  public static void injectActivity(SoldListingsFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectViewModelFactory(SoldListingsFragment instance,
      x.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPicasso(SoldListingsFragment instance, t picasso) {
    instance.picasso = picasso;
  }
}
