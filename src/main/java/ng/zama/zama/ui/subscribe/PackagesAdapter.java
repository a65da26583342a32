/*
 * Lists subscription packages in a RecyclerView, where each row shows a colored header with name
 * and price, a selection circle and an expandable list of label/value details. Expansion is shared
 * adapter state: selectedPosition names the expanded row, a header tap updates it and redraws
 * every row, and bind expands only the matching row. A circle tap also writes selectedPosition and
 * reports the package to the listener, while the circle's look comes only from the package's own
 * isSelected flag. Packages arrive through setPackages, which replaces the list and redraws
 * everything.
 */
package ng.zama.zama.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.SubscriptionPackage;

public class PackagesAdapter extends RecyclerView.Adapter {
    private final PackageSelectionListener listener;
    private List<SubscriptionPackage> packages = new ArrayList<>();
    /**
     * Index of the expanded row, or -1 for none. A circle tap writes it without redrawing, so that
     * row expands at its next bind.
     */
    private int selectedPosition = -1;
    /**
     * Taken from the parent when a holder is created; bind inflates detail rows with it, and
     * holder creation always comes before any bind.
     */
    private Context context;

    public PackagesAdapter(PackageSelectionListener listener) {
        this.listener = listener;
    }

    public PackageViewHolder createPackageViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_packages, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder comes from createPackageViewHolder, so the cast to PackageViewHolder holds.
        bindPackage((PackageViewHolder) viewHolder, position);
    }

    void setPackages(List<SubscriptionPackage> packages) {
        // The given list is kept as is and all rows are redrawn; getItemCount would throw on a
        // null list.
        this.packages = packages;
        notifyDataSetChanged();
    }

    public void bindPackage(final PackageViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPackageViewHolder(parent, viewType);
    }

    public interface PackageSelectionListener {

        void onPackageSelected(SubscriptionPackage subscriptionPackage, int index);
    }

    class PackageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_package_name) TextView packageName;
        @BindView(R.id.tv_amount) TextView amount;
        @BindView(R.id.iv_selection_image) ImageView selectionImage;
        @BindView(R.id.items_wrapper) LinearLayout itemsWrapper;
        @BindView(R.id.iv_toggle_details) ImageView toggler;
        @BindView(R.id.header_wrapper) ConstraintLayout headerWraper;

        PackageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onToggleDetails(int index, View v) {
            // Collapsing sets index to -1 so no row stays expanded, and expanding selects this
            // row. Example: with row 2 expanded, tapping row 4's header sets selectedPosition to
            // 4, and the full redraw collapses row 2 and expands row 4.
            if (itemsWrapper.getVisibility() == View.VISIBLE) {
                itemsWrapper.setVisibility(View.GONE);
                toggler.setImageResource(R.drawable.ic_arrow_drop_down_white_24dp);
                index = -1;
            } else {
                itemsWrapper.setVisibility(View.VISIBLE);
                toggler.setImageResource(R.drawable.ic_arrow_drop_up_white_24dp);
            }
            selectPosition(index);
        }

        private void onPackageClicked(int index, SubscriptionPackage subscriptionPackage, View v) {
            // Stores the index and notifies the listener, without redrawing the rows.
            selectedPosition = index;
            listener.onPackageSelected(subscriptionPackage, selectedPosition);
        }

        private void selectPosition(int position) {
            selectedPosition = position;
            PackagesAdapter.this.notifyDataSetChanged();
        }

        void bind(final int position) {
            // Rebuilds the row for this position, because recycled holders still show an earlier
            // package.
            SubscriptionPackage subscriptionPackage = packages.get(position);
            headerWraper.setBackgroundColor(ResponseUtils.parseColor(subscriptionPackage.color));
            packageName.setText(subscriptionPackage.name);
            amount.setText(ResponseUtils.formatCurrencyWithCode(subscriptionPackage.price, subscriptionPackage.currency));
            LayoutInflater inflater = LayoutInflater.from(context);
            // Old detail rows are cleared before inflating so a recycled holder does not keep
            // another package's items.
            itemsWrapper.removeAllViews();
            for (int i = 0; i < subscriptionPackage.items.size(); i++) {
                View view = inflater.inflate(R.layout.item_subscription_packge_content, itemsWrapper, false);
                PackageContentViewHolder holder = new PackageContentViewHolder(view);
                holder.bind(subscriptionPackage.items.get(i));
                itemsWrapper.addView(view);
            }
            // The matching row is expanded; every other row is collapsed, so a recycled holder does
            // not keep another package's expanded state.
            if (selectedPosition == position) {
                itemsWrapper.setVisibility(View.VISIBLE);
                toggler.setImageResource(R.drawable.ic_arrow_drop_up_white_24dp);
            } else {
                itemsWrapper.setVisibility(View.GONE);
                toggler.setImageResource(R.drawable.ic_arrow_drop_down_white_24dp);
            }
            // The circle follows only the package's isSelected flag, so a tap changes it on screen
            // only after the list is bound again.
            selectionImage.setImageResource(subscriptionPackage.isSelected ?
                    R.drawable.white_bordered_green_circle : R.drawable.white_circle);
            // The listeners capture the position and package at bind time and are replaced on
            // every bind, so a recycled holder reports the row it now shows.
            headerWraper.setOnClickListener(toggle -> onToggleDetails(position, toggle));
            selectionImage.setOnClickListener(select -> onPackageClicked(position, subscriptionPackage, select));
        }
    }

    /**
     * Plain holder for one detail row inflated by bind; it only sets the label and value text.
     */
    class PackageContentViewHolder {
        @BindView(R.id.tv_label) TextView label;
        @BindView(R.id.tv_value) TextView value;

        PackageContentViewHolder(final View itemView) {
            ButterKnife.bind(this, itemView);
        }

        void bind(final SubscriptionPackage.SubscriptionPackageItem packageItem) {
            label.setText(packageItem.label);
            value.setText(packageItem.value);
        }
    }
}
