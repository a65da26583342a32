/*
 * Static setters that fill the four injected fields of a SubscribeFragment: the activity, both
 * adapters and the view model. Each writes one field directly and does nothing else, so the caller
 * decides the order and may leave any field unset.
 */
package ng.zama.zama.ui.subscribe;

import androidx.appcompat.app.AppCompatActivity;

public final class SubscribeFragmentInjector {
  public static void injectActivity(SubscribeFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectPackagesAdapter(SubscribeFragment instance,
      PackagesAdapter packagesAdapter) {
    instance.packagesAdapter = packagesAdapter;
  }

  public static void injectServicesAdapter(SubscribeFragment instance,
      ServicesAdapter servicesAdapter) {
    instance.servicesAdapter = servicesAdapter;
  }

  public static void injectViewModel(SubscribeFragment instance, SubscribeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
