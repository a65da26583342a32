/*
 * Builds the PropertyItemsAdapter for the list search screen from an action listener and a Picasso
 * image loader. PropertyItemsAdapterFactory calls this for every adapter it supplies.
 */
package ng.zama.zama.ui.search.listsearch;

import com.squareup.picasso.Picasso;

import ng.zama.zama.ui.home.PropertyItemsAdapter;

public abstract class ListSearchModule {

    static PropertyItemsAdapter providePropertyItemsAdapter(PropertyItemsAdapter.PropertyActionListener listener,
                                                            Picasso picasso) {
        return new PropertyItemsAdapter(listener, picasso);
    }

}
