package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.search.SearchFragment;

/**
 * This module tells Dagger about SearchFragment subcomponents.
 */
public abstract class SearchFragmentModule {
    /**
     * {@link AndroidInjector} for {@link SearchFragment}.
     */
    public interface Subcomponent extends AndroidInjector<SearchFragment> {
        /**
         * Dagger generates this builder. The SearchFragment goes to seedInstance before build().
         */
        abstract class Builder extends AndroidInjector.Builder<SearchFragment> {}
    }
}
