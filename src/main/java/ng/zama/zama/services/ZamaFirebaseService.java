/*
 * Receives Firebase Cloud Messaging traffic: each data message is reshaped into a ZamaNotification
 * with Gson, checked against the user's notification settings and posted as a system notification,
 * while each new registration token is stored and sent to the backend. The four collaborator
 * fields are filled in onCreate, so every callback depends on onCreate having run first. Token
 * uploads run on the io scheduler, report back on the main thread, and are held in one
 * CompositeDisposable that onDestroy clears.
 */
package ng.zama.zama.services;

import android.app.Notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import timber.log.Timber;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.ZamaNotification;
import ng.zama.zama.data.provider.UserRepository;
import ng.zama.zama.notifications.NotificationBuilder;

import org.json.JSONObject;

public class ZamaFirebaseService extends FirebaseMessagingService {
    AppPreferences sessionManager;
    SchedulerProvider schedulerProvider;
    UserRepository authRepository;
    Gson gson;

    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate() {
        // Fills sessionManager, schedulerProvider, authRepository and gson; they stay null until
        // this runs.
        AndroidInjection.inject(this);
        super.onCreate();
        Timber.d("Service is running");
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        Timber.d("Service is dying");
        super.onDestroy();
    }

    @Override
    public void onNewToken(String token) {
        // The token is saved locally before the upload starts, so it is kept even if the upload
        // fails; a failure only sets the token-changed flag in handleError.
        sessionManager.setFcmToken(token);
        uploadToken(token);
        Timber.d("Token refreshed");
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        JSONObject json = new JSONObject(remoteMessage.getData());
        Timber.d(remoteMessage.getData().toString());
        Timber.d(json.toString());

        // Any failure in this block, such as a missing meta key or meta text that is not JSON, is
        // caught and only printed, so that message produces no notification.
        try {
            // "meta" arrives as a JSON string; turn it into an object before mapping
            String metaJson = json.get("meta").toString();
            json.put("meta", new JSONObject(metaJson));

            ZamaNotification notification = gson.fromJson(json.toString(), ZamaNotification.class);
            Timber.d(notification.toString());

            // A message is dropped only when its type is new_agent, new_property or new_rating and
            // the matching setting is off; && binds tighter than ||, so each line is one
            // type-and-setting pair, and any other type is always shown.
            if (!sessionManager.areNewAgentNotificationsEnabled() && "new_agent".equals(notification.type) ||
                    !sessionManager.arePropertyNotificationsEnabled() && "new_property".equals(notification.type) ||
                    !sessionManager.areRatingNotificationsEnabled() && "new_rating".equals(notification.type)) {
                return;
            }

            NotificationCompat.Builder notifBuilder = NotificationBuilder
                    .buildNotification(this, notification);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            Notification androidNotification = notifBuilder.build();
            Timber.d("notificationId: " + generateNotificationId());
            notificationManager.notify(generateNotificationId(), androidNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the id from the current time so that successive notifications usually get different
     * ids and do not replace each other. Example: day 25 at 00:00:00.00 gives 2500000000, and
     * 2500000000 % 2147483647 = 352516353; a day-5 value such as 0510203045 already fits and comes
     * back unchanged.
     */
    public int generateNotificationId() {
        Date now = new Date();
        // from the 22nd of a month on, "ddHHmmssSS" no longer fits in an int
        long notificationId = Long.parseLong(new SimpleDateFormat("ddHHmmssSS", Locale.US).format(now));
        return (int) (notificationId % Integer.MAX_VALUE);
    }

    private void uploadToken(String token) {
        disposables.add(authRepository.registerDevice(token)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(this::handleResponse, this::handleError));
    }

    private void handleError(Throwable error) {
        // On a failed upload the stored token is kept and the token-changed flag is set to true.
        error.printStackTrace();
        sessionManager.setFcmTokenChanged(true);
    }

    private void handleResponse(final SingleResponse response) {
        // On success the token is recorded as belonging to the currently signed-in email; the
        // response body is not read.
        sessionManager.setFcmTokenOwner(sessionManager.getCurrentUserEmail());
    }

}
