package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.propertydetails.PropertyDetailsFragment;

/**
 * This module tells Dagger about PropertyDetailsFragment subcomponents.
 */
public abstract class PropertyDetailsFragmentModule {
    /**
     * {@link AndroidInjector} for {@link PropertyDetailsFragment}.
     */
    public interface Subcomponent extends AndroidInjector<PropertyDetailsFragment> {
        /**
         * Dagger generates this builder. seedInstance must receive the PropertyDetailsFragment
         * before build().
         */
        abstract class Builder extends AndroidInjector.Builder<PropertyDetailsFragment> {}
    }
}
