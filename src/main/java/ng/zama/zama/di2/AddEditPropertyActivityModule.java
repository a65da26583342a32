package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyActivity;

/**
 * This module tells Dagger about AddEditPropertyActivity subcomponents.
 */
public abstract class AddEditPropertyActivityModule {
    /**
     * {@link AndroidInjector} for {@link AddEditPropertyActivity}.
     */
    public interface Subcomponent extends AndroidInjector<AddEditPropertyActivity> {
        /**
         * Dagger generates this builder. seedInstance must receive the AddEditPropertyActivity
         * before build().
         */
        abstract class Builder extends AndroidInjector.Builder<AddEditPropertyActivity> {}
    }
}
