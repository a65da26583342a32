/*
 * Supplies the list adapter by passing an action listener and a Picasso instance straight to the
 * PropertyItemsAdapter constructor.
 */
package ng.zama.zama.ui.agentproperties;

import com.squareup.picasso.Picasso;

import ng.zama.zama.ui.home.PropertyItemsAdapter;

public abstract class PropertyItemsAdapterModule {

    static PropertyItemsAdapter providePropertyItemsAdapter(PropertyItemsAdapter.PropertyActionListener listener,
                                                            Picasso picasso) {

        return new PropertyItemsAdapter(listener, picasso);
    }
}
