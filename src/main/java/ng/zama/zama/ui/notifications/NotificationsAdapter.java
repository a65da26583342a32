/*
 * Shows InAppNotification items in a RecyclerView, one inflated list_item_notification row per
 * item. The RecyclerView callbacks forward to createNotificationViewHolder and bindItem. bind then
 * sets the message text, a relative time and a background that marks unread items. setItems swaps
 * in a new list and redraws every row.
 */
package ng.zama.zama.ui.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.common.DateUtils;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.InAppNotification;

public final class NotificationsAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createNotificationViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createNotificationViewHolder is the only source of holders here,
        // whatever the viewType.
        this.bindItem((NotificationViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private ArrayList<InAppNotification> items = new ArrayList();

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the superclass itemView and holds the same view passed to the constructor.
         */
        private final View itemView;

        public final void bind(InAppNotification notification) {
            // Unread notifications get a grey background. Read ones get a clear one, so a
            // recycled row does not keep the grey.
            if (!notification.isRead()) {
                this.itemView.setBackgroundColor(ResponseUtils.parseColor("#80CCCCCC"));
            } else {
                this.itemView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            }

            TextView messageView = this.itemView.findViewById(R.id.notificationMessage);
            messageView.setText(notification.getMessage());
            // DateUtils.parseDate and timeAgo turn the stored created date into relative text, and
            // the localized ago string is appended after a space.
            Date date = DateUtils.parseDate(notification.getCreatedDate());
            StringBuilder builder = (new StringBuilder()).append(DateUtils.timeAgo(date)).append(' ');
            Context context = this.itemView.getContext();
            String ago;
            // If the view had no context, appending the null ago string would add the word null to
            // the time text.
            if (context != null) {
                ago = context.getString(R.string.ago);
            } else {
                ago = null;
            }

            String timeAgo = builder.append(ago).toString();
            TextView timeView = this.itemView.findViewById(R.id.tvTime);
            timeView.setText(timeAgo);
        }

        public NotificationViewHolder(View view) {
            super(view);
            this.itemView = view;
        }
    }

    public void bindItem(NotificationViewHolder holder, int position) {
        InAppNotification notification = this.items.get(position);
        holder.bind(notification);
    }

    public NotificationViewHolder createNotificationViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    public final void setItems(List<? extends InAppNotification> items) {
        // The argument must be an ArrayList, or the cast throws ClassCastException. The adapter
        // keeps the caller's list rather than a copy.
        this.items = (ArrayList)items;
        // Redraws every row because no per-item difference is computed.
        this.notifyDataSetChanged();
    }

}
