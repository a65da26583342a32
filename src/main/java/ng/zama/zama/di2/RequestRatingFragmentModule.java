package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.requestrating.RequestRatingFragment;

/**
 * This module tells Dagger about RequestRatingFragment subcomponents.
 */
public abstract class RequestRatingFragmentModule {
    /**
     * {@link AndroidInjector} for {@link RequestRatingFragment}.
     */
    public interface Subcomponent extends AndroidInjector<RequestRatingFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the RequestRatingFragment
         * before build().
         */
        abstract class Builder extends AndroidInjector.Builder<RequestRatingFragment> {}
    }
}
