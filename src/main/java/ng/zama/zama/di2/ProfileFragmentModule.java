package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.profile.ProfileFragment;

/**
 * This module tells Dagger about ProfileFragment subcomponents.
 */
public abstract class ProfileFragmentModule {
    /**
     * {@link AndroidInjector} for {@link ProfileFragment}.
     */
    public interface Subcomponent extends AndroidInjector<ProfileFragment> {
        /**
         * Dagger generates this builder. The ProfileFragment goes to seedInstance before build().
         */
        abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {}
    }
}
