/*
 * Static setters that place an AppCompatActivity and a SubscribeViewModel into a CartFragment's
 * fields, one field per method.
 */
package ng.zama.zama.ui.subscribe;

import androidx.appcompat.app.AppCompatActivity;

public final class CartFragmentInjector {
  public static void injectActivity(CartFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectViewModel(CartFragment instance, SubscribeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
