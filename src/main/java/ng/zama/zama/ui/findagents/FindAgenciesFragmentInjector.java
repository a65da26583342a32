/*
 * Static setters that assign a FindAgenciesFragment's package-private fields directly, with no
 * null checks; a later call overwrites the earlier value.
 */
package ng.zama.zama.ui.findagents;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Writes into FindAgenciesFragment. The image loader goes to its picasso field.
 */
public final class FindAgenciesFragmentInjector {
  public static void injectViewModel(FindAgenciesFragment instance, FindAgentsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectActivity(FindAgenciesFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectImageLoader(FindAgenciesFragment instance, Picasso imageLoader) {
    instance.picasso = imageLoader;
  }
}
