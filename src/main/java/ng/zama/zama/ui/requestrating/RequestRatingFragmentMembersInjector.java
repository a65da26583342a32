/*
 * Static setters that assign RequestRatingFragment's package-private viewModel and activity
 * fields, so an injector can fill them without a constructor.
 */
package ng.zama.zama.ui.requestrating;

import androidx.appcompat.app.AppCompatActivity;

public final class RequestRatingFragmentMembersInjector {
  public static void injectViewModel(
      RequestRatingFragment instance, RequestRatingViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectActivity(RequestRatingFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }
}
