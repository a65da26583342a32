/*
 * Turns a ZamaNotification into a NotificationCompat.Builder whose tap opens a screen chosen by
 * the notification's type. buildNotification matches the type ignoring case and asks one private
 * helper for a PendingIntent. It then sets title, body, default sound, group and auto-cancel on a
 * builder for the default channel. The caller still has to build and post the notification.
 */
package ng.zama.zama.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import ng.zama.zama.R;
import ng.zama.zama.data.dto.ZamaNotification;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;

import timber.log.Timber;

public class NotificationBuilder {

    public static NotificationCompat.Builder buildNotification(
            final Context context,
            final ZamaNotification notification) {

        final String channelId = context.getString(R.string.default_notification_channel_id);

        // Stays null when the type matches no case below, so no screen is set to open on tap.
        PendingIntent pendingIntent = null;

        // "NEW_PROPERTY" also lands here; a null type reaches the else branch because
        // equalsIgnoreCase returns false for null.
        if ("new_property".equalsIgnoreCase(notification.type)) {
            pendingIntent = NotificationBuilder.propertyPendingIntent(context, notification);
        } else if ("new_agent".equalsIgnoreCase(notification.type) ||
                "coverage_area".equalsIgnoreCase(notification.type)) {
            pendingIntent = NotificationBuilder.agentPendingIntent(context, notification);
        } else if ("new_rating".equalsIgnoreCase(notification.type)) {
            pendingIntent = NotificationBuilder.ratingPendingIntent(context, notification);
        } else {
            Timber.d("No matching notification type");
        }

        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // setGroup groups notifications that share a type, and auto-cancel dismisses the
        // notification once it is tapped.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.zama_pin)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.body))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setGroup(notification.type)
                .setSound(defaultSoundUri)
                .setAutoCancel(true);
    }

    /**
     * Builds the same AgentDetailsActivity intent and extras as agentPendingIntent;
     * notification.meta must be non-null or a NullPointerException is thrown.
     */
    private static PendingIntent ratingPendingIntent(final Context context, final ZamaNotification notification) {
        final Intent intent = new Intent(context, AgentDetailsActivity.class);
        // A time-based action makes each Intent distinct even though every request code is 0.
        // Without it, a later notification would match and, under FLAG_UPDATE_CURRENT, overwrite
        // the extras of an earlier one.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("AGENT_ID_KEY", notification.meta.id);
        intent.putExtra("AGENT_ROLE_KEY", notification.meta.roleId);

        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent agentPendingIntent(final Context context, final ZamaNotification notification) {
        final Intent intent = new Intent(context, AgentDetailsActivity.class);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("AGENT_ID_KEY", notification.meta.id);
        intent.putExtra("AGENT_ROLE_KEY", notification.meta.roleId);

        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent propertyPendingIntent(final Context context, final ZamaNotification notification) {
        final Intent intent = new Intent(context, PropertyDetailsActivity.class);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("PROPERTY_ID_KEY", notification.meta.propertyId);

        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        // Flags are 0 here, unlike the agent helpers; the time-based action still keeps each
        // PendingIntent separate unless two are built in the same millisecond.
        return PendingIntent.getActivity(context, 0, intent, 0);
    }
}
