package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.sell.SellFragment;

/**
 * This module tells Dagger about SellFragment subcomponents.
 */
public abstract class SellFragmentModule {
    /**
     * {@link AndroidInjector} for {@link SellFragment}.
     */
    public interface Subcomponent extends AndroidInjector<SellFragment> {
        /**
         * Dagger generates this builder. The SellFragment goes to seedInstance before build().
         */
        abstract class Builder extends AndroidInjector.Builder<SellFragment> {}
    }
}
