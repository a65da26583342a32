/*
 * Returns the SubscriptionsViewModel kept in the fragment's ViewModelStore, creating it with the
 * given factory only when that fragment has none. The method is static on the nested class, so no
 * module object is needed.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import ng.zama.zama.ui.subscriptions.SubscriptionsFragment;
import ng.zama.zama.ui.subscriptions.SubscriptionsViewModel;

public interface SubscriptionsViewModelModule {
    abstract class SubscriptionsViewModelProviders {
        static SubscriptionsViewModel provideSubscriptionsViewModel(
                SubscriptionsFragment fragment, ViewModelProvider.Factory factory) {
            return ViewModelProviders.of(fragment, factory).get(SubscriptionsViewModel.class);
        }
    }
}
