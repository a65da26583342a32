package ng.zama.zama.ui.propertydetails;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

/**
 * Fills the three fields the fragment reads. viewModelFactory has to be set before onCreate runs.
 */
public final class PropertyDetailsFragmentInjector {
  public static void injectActivity(PropertyDetailsFragment target, AppCompatActivity activity) {
    target.activity = activity;
  }

  public static void injectViewModelFactory(PropertyDetailsFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(PropertyDetailsFragment target, Picasso imageLoader) {
    target.imageLoader = imageLoader;
  }
}
