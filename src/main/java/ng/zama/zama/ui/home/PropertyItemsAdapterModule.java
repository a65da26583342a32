/*
 * Static provider that builds a new PropertyItemsAdapter on every call from the given listener and
 * Picasso loader.
 */
package ng.zama.zama.ui.home;

import com.squareup.picasso.Picasso;

/**
 * Must never return null, because PropertyItemsAdapter_Factory rejects a null result.
 */
public abstract class PropertyItemsAdapterModule {

    static PropertyItemsAdapter providePropertyItemsAdapter(PropertyItemsAdapter.PropertyActionListener listener, Picasso imageLoader) {
        return new PropertyItemsAdapter(listener, imageLoader);
    }
}
