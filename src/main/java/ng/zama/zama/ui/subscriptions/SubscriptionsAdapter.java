/*
 * Shows brokerage and value-added service subscriptions in a RecyclerView that uses two row
 * layouts. getItemViewType returns 1 when an item has a subscription package and 2 otherwise.
 * inflateViewHolder uses that type to choose the brokerage or the service layout, and bindItem
 * reads the same type back from the holder to decide which item fields fill the row. setItems
 * replaces the whole list and redraws every row.
 */
package ng.zama.zama.ui.subscriptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ng.zama.zama.R;
import ng.zama.zama.data.dto.TimezonedDate;
import ng.zama.zama.data.model.SubscriptionsItem;
import ng.zama.zama.common.DateUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.common.ResponseUtils;

public class SubscriptionsAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before setItems runs; setItems then replaces this
     * reference with the caller's list rather than copying it.
     */
    private List<SubscriptionsItem> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return inflateViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns SubscriptionViewHolder instances.
        bind((SubscriptionViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 1 for brokerage packages, 2 for value-added services
    @Override
    public int getItemViewType(int position) {
        SubscriptionsItem subscriptionsItem = items.get(position);
        if (subscriptionsItem.getSubscriptionPackage() != null) {
            return 1;
        }
        return 2;
    }

    /**
     * The list is kept exactly as passed, so the caller should not change it afterwards without
     * calling setItems again. notifyDataSetChanged rebinds all visible rows.
     */
    void setItems(final List<SubscriptionsItem> subscriptionItems) {
        this.items = subscriptionItems;
        notifyDataSetChanged();
    }

    /**
     * Any view type other than 1 gets the service layout. attachToRoot is false, so the row takes
     * the parent's layout params and RecyclerView attaches it itself.
     */
    public SubscriptionViewHolder inflateViewHolder(final ViewGroup parent, final int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater;
        View view;
        if (viewType == 1) {
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_brokerage, parent, false);
        } else {
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_vas, parent, false);
        }
        return new SubscriptionViewHolder(view);
    }

    public void bind(final SubscriptionViewHolder holder, final int position) {
        holder.bindItem(position);
    }

    /**
     * A non-static inner class, so bindItem can read the adapter's items list directly.
     */
    class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_subscription_name)
        TextView brokerageName;

        @BindView(R.id.tv_vas_title)
        TextView vasTitle;

        @BindView(R.id.tv_vas_subtitle)
        TextView vasSubTitle;

        @BindView(R.id.tv_start_date)
        TextView subscriptionDate;

        @BindView(R.id.tv_expiry_date)
        TextView expiryDate;

        @BindView(R.id.tv_expiry_date_label)
        TextView expiryDateLabel;


        SubscriptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * getItemViewType here is the holder's own type, fixed when the row was inflated, so a
         * type 1 holder has brokerageName bound and a type 2 holder has vasTitle and vasSubTitle.
         * Every field and the background color are set on each call, which overwrites what a
         * recycled row showed for its previous item.
         */
        void bindItem(int position) {
            SubscriptionsItem item = items.get(position);
            String expiry;
            if (getItemViewType() == 1) {
                int quantity = item.getSubscriptionPackage().quantity ;

                // A quantity of 0 is shown as 1. With name "Gold", quantity 0 gives "1 Gold" and
                // quantity 3 gives "3 Gold".
                if(quantity == 0){
                    quantity = 1;
                }


                // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale is.
                String subscriptionName = String.format(Locale.ENGLISH, "%d %s", quantity,
                        item.getSubscriptionPackage().subscription.name);
                brokerageName.setText(subscriptionName);
                itemView.setBackgroundColor(ResponseUtils.parseColor(item.getSubscriptionPackage().subscription.color));
                String startDate = item.getSubscriptionPackage().startDate;
                // With no start date, the text view is cleared.
                if(!StringUtils.isNullOrEmpty(startDate)) {
                    subscriptionDate.setText(DateUtils.formatDayMonthYear(startDate));
                } else {
                    subscriptionDate.setText("");
                }
                // Both branches fill expiry, so the shared code below handles the expiry for
                // either row type.
                expiry = item.getSubscriptionPackage().expiryDate;



            } else {
                String title = item.getSubscriptionService().vas.title;
                String subTitle = item.getSubscriptionService().vas.subtitle;
                vasTitle.setText(title);
                vasSubTitle.setText(subTitle);
                TimezonedDate timezonedDate = item.getSubscriptionService().createdDate;
                // createdDate may be null. The start date view is then cleared.
                if (timezonedDate != null) {
                    subscriptionDate.setText(DateUtils.formatDayMonthYear(timezonedDate.date));
                } else {
                    subscriptionDate.setText("");
                }
                expiry = item.getSubscriptionService().expiryDate;
                // The service row's background comes from its vas color, in the same way the
                // brokerage row's comes from its subscription color.
                itemView.setBackgroundColor(ResponseUtils.parseColor(item.getSubscriptionService().vas.color));
            }

            // A null or empty expiry clears the date and hides the label; INVISIBLE still keeps its
            // space in the row. A set expiry shows the label again on a recycled row.
            if (!StringUtils.isNullOrEmpty(expiry)) {
                expiryDate.setText(DateUtils.formatDayMonthYear(expiry));
                expiryDateLabel.setVisibility(View.VISIBLE);
            } else {
                expiryDate.setText("");
                expiryDateLabel.setVisibility(View.INVISIBLE);
            }
        }
    }
}
