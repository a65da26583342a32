/*
 * Lists subscription services in a RecyclerView, each row showing title, subtitle, body, price
 * with currency code, a colored detail area and a selection circle. Tapping the circle passes the
 * service and its position to the listener. The circle's look comes from each service's isSelected
 * flag when the row is bound. New data arrives through setServices, which replaces the list and
 * redraws all rows.
 */
package ng.zama.zama.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.SubscriptionService;

public class ServicesAdapter extends RecyclerView.Adapter {
    private final ServiceSelectionListener listener;
    private List<SubscriptionService> services = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Taken from the parent when a holder is created and used to inflate the row layout.
     */
    private Context context;

    public ServicesAdapter(ServicesAdapter.ServiceSelectionListener listener) {
        this.listener = listener;
    }

    public ServiceViewHolder createServiceViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view =
                LayoutInflater.from(context).inflate(R.layout.list_item_services, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder comes from createServiceViewHolder, so the cast to ServiceViewHolder holds.
        bindService((ServiceViewHolder) viewHolder, position);
    }

    void setServices(List<SubscriptionService> services) {
        // The given list is kept as is and all rows are redrawn; getItemCount would throw on a
        // null list.
        this.services = services;
        notifyDataSetChanged();
    }

    public void bindService(final ServiceViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createServiceViewHolder(parent, viewType);
    }

    public interface ServiceSelectionListener {
        void onServiceSelected(SubscriptionService subscriptionService, int currentIndex);
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView title;
        @BindView(R.id.tv_subtitle) TextView subtitle;
        @BindView(R.id.tv_body) TextView body;
        @BindView(R.id.tv_amount) TextView amount;
        @BindView(R.id.iv_selection_image) ImageView selectionImage;
        @BindView(R.id.detail_wrapper) View detailWrapper;

        ServiceViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onSelectionClicked(SubscriptionService subscriptionService, int index, View v) {
            // Only forwards the tap; the circle changes only when the list is bound again with
            // updated isSelected flags.
            listener.onServiceSelected(subscriptionService, index);
        }

        void bind(final int position) {
            // Sets every field on each bind, so a recycled holder keeps nothing from an earlier
            // service.
            SubscriptionService subscriptionService = services.get(position);
            title.setText(subscriptionService.title);
            subtitle.setText(subscriptionService.subtitle);
            amount.setText(ResponseUtils.formatCurrencyWithCode(subscriptionService.price,
                    subscriptionService.currency));
            body.setText(subscriptionService.body);
            detailWrapper.setBackgroundColor(ResponseUtils.parseColor(subscriptionService.color));
            selectionImage.setImageResource(
                    subscriptionService.isSelected ? R.drawable.white_bordered_green_circle :
                            R.drawable.white_circle);
            // The listener captures the service and position at bind time and is replaced on every
            // bind.
            selectionImage.setOnClickListener(select -> onSelectionClicked(subscriptionService, position, select));
        }
    }
}
