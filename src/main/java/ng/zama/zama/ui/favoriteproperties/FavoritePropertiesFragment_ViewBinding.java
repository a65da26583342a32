package ng.zama.zama.ui.favoriteproperties;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class FavoritePropertiesFragment_ViewBinding implements Unbinder {
    private FavoritePropertiesFragment target;

    /**
     * Fills the two bound fields from the view inflated with fragment_favorite_properties; both
     * ids must exist in that layout.
     */
    public FavoritePropertiesFragment_ViewBinding(FavoritePropertiesFragment target, View source) {
        this.target = target;

        target.propertiesRecyclerView = butterknife.a.b_2.b(source, R.id.rv_properties, "field 'propertiesRecyclerView'", RecyclerView.class);
        target.emptyList = butterknife.a.b_2.a(source, R.id.empty_list_view, "field 'emptyList'");
    }

}
