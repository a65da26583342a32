/*
 * Provision methods for the subscribe screens: two adapters built directly around a
 * SubscribeFragment, and a SubscribeViewModel looked up through the activity's ViewModel store.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import ng.zama.zama.ui.subscribe.PackagesAdapter;
import ng.zama.zama.ui.subscribe.ServicesAdapter;
import ng.zama.zama.ui.subscribe.SubscribeActivity;
import ng.zama.zama.ui.subscribe.SubscribeFragment;
import ng.zama.zama.ui.subscribe.SubscribeViewModel;

interface SubscribeModule {
  abstract class AdaptersModule {
    /**
     * Each call returns a new adapter; nothing here scopes or caches it.
     */
    static PackagesAdapter providePackagesAdapter(SubscribeFragment fragment) {
      return new PackagesAdapter(fragment);
    }

    static ServicesAdapter provideServicesAdapter(SubscribeFragment fragment) {
      return new ServicesAdapter(fragment);
    }
  }

  /**
   * Unlike the adapters, repeated calls for the same activity yield one shared ViewModel.
   */
  static SubscribeViewModel provideSubscribeViewModel(SubscribeActivity activity, ViewModelProvider.Factory viewModelFactory) {
    return ViewModelProviders.of(activity, viewModelFactory).get(SubscribeViewModel.class);
  }
}
