package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.addeditagent.AddEditAgentActivity;

/**
 * This module tells Dagger about AddEditAgentActivity subcomponents.
 */
public abstract class AddEditAgentActivityModule {
    /**
     * {@link AndroidInjector} for {@link AddEditAgentActivity}.
     */
    public interface Subcomponent extends AndroidInjector<AddEditAgentActivity> {
        /**
         * Dagger generates this builder. seedInstance must receive the AddEditAgentActivity before
         * build().
         */
        abstract class Builder extends AndroidInjector.Builder<AddEditAgentActivity> {}
    }
}
