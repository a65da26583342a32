/*
 * Finds the fragment's list and empty-state views by id in an inflated layout and stores them on
 * the fragment. unbind nulls those fields so the fragment no longer holds the views.
 */
package ng.zama.zama.ui.favoriteproperties;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class FavoritePropertiesFragment_ViewBinding implements Unbinder {
    private FavoritePropertiesFragment target;

    public FavoritePropertiesFragment_ViewBinding(FavoritePropertiesFragment target, View source) {
        this.target = target;

        // The lookup fails, naming the quoted field, if the id is absent or the view is not a
        // RecyclerView.
        target.propertiesRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_properties, "field 'propertiesRecyclerView'", RecyclerView.class);
        target.emptyList = Utils.findRequiredView(source, R.id.empty_list_view, "field 'emptyList'");
    }

    @Override
    public void unbind() {
        FavoritePropertiesFragment target = this.target;
        // Clearing target first means a second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.propertiesRecyclerView = null;
        target.emptyList = null;
    }

}
