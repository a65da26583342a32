/*
 * Connects ListSearchFragment's propertiesRecyclerView field to the rv_properties view in an
 * inflated layout and clears it again, following ButterKnife's Unbinder contract.
 */
package ng.zama.zama.ui.search.listsearch;

import android.view.View;

import butterknife.Unbinder;

import ng.zama.zama.R;
import ng.zama.zama.widget.AutoFitRecyclerView;

public class ListSearchFragment_ViewBinding implements Unbinder {

    private ListSearchFragment target;

    public ListSearchFragment_ViewBinding(ListSearchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.propertiesRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_properties, "field 'propertiesRecyclerView'",
                AutoFitRecyclerView.class);
    }

    @Override
    public void unbind() {
        ListSearchFragment target = this.target;
        // target is nulled on the first unbind, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.propertiesRecyclerView = null;
    }
}
