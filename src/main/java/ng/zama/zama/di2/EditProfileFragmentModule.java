package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.editprofile.EditProfileFragment;

/**
 * This module tells Dagger about EditProfileFragment subcomponents.
 */
public abstract class EditProfileFragmentModule {
    /**
     * {@link AndroidInjector} for {@link EditProfileFragment}.
     */
    public interface Subcomponent extends AndroidInjector<EditProfileFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the EditProfileFragment before
         * build().
         */
        abstract class Builder extends AndroidInjector.Builder<EditProfileFragment> {}
    }
}
