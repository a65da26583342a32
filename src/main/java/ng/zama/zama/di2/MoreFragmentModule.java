package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.more.MoreFragment;

/**
 * This module tells Dagger about MoreFragment subcomponents.
 */
public abstract class MoreFragmentModule {
    /**
     * {@link AndroidInjector} for {@link MoreFragment}.
     */
    public interface Subcomponent extends AndroidInjector<MoreFragment> {
        /**
         * Dagger generates this builder. The MoreFragment goes to seedInstance before build().
         */
        abstract class Builder extends AndroidInjector.Builder<MoreFragment> {}
    }
}
