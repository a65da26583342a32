/*
 * Fetches the RequestRatingViewModel from the fragment's ViewModelStore through a static method on
 * the nested class. Repeated calls for one fragment return the stored instance, and the factory
 * builds it only on the first request.
 */
package ng.zama.zama.di2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import ng.zama.zama.ui.requestrating.RequestRatingFragment;
import ng.zama.zama.ui.requestrating.RequestRatingViewModel;

interface RequestRatingViewModelModule {
    abstract class RequestRatingViewModelProviders {
        static RequestRatingViewModel provideRequestRatingViewModel(
                RequestRatingFragment fragment, ViewModelProvider.Factory factory) {
            return ViewModelProviders.of(fragment, factory).get(RequestRatingViewModel.class);
        }
    }
}
