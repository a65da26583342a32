/*
 * Exercises the dashboard end to end: statistics, activity feed, unread badge and tour, the drawer
 * and profile, notifications, the settings switches, push handling and token upload, logout, and
 * error panels with retry. Tests that need a session call signIn, which makes a new confirmed
 * account of a role and stores its token, user JSON and email in the app's Zama preferences. It
 * also sets the email and token fields that later assertions compare against. Error paths replace
 * the stored API token with one the server refuses, then restore the valid one before retrying.
 */
package ng.zama.zama.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.services.ZamaFirebaseService;
import ng.zama.zama.ui.DashboardActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.editprofile.EditProfileActivity;
import ng.zama.zama.ui.notifications.NotificationActivity;
import ng.zama.zama.ui.profile.ProfileFragment;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;
import ng.zama.zama.ui.requestrating.RequestRatingActivity;
import ng.zama.zama.ui.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the dashboard, its drawer, profile, notifications, settings, push messages and logout. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Counts generated emails so addresses stay distinct even when nanoTime repeats.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * email and token belong to the account the latest signIn created. A test that signs in twice
     * compares against the second account.
     */
    private String email;
    private String token;

    @Before
    public void setUp() {
        Backend.start();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void dashboardShowsStatisticsActivitiesBadgeAndTheTourOnce() {
        // Role 3 is an agent account; the activity feed and badge come from the new account's own
        // history.
        signIn(3);
        DashboardActivity activity = open(DashboardActivity.class, null);
        waitForDashboard(activity);
        RecyclerView activities = activity.findViewById(R.id.rv_activities);
        Backend.waitFor("the activities", () -> activities.getAdapter().getItemCount() > 0);
        // The row is built and bound through the adapter by hand, so its text can be read without
        // relying on the list's layout.
        RecyclerView.ViewHolder row = activities.getAdapter().createViewHolder(activities, 0);
        activities.getAdapter().bindViewHolder(row, 0);
        assertEquals("Created your account", text(row.itemView, R.id.activity_text));
        // A new account starts with one unread notification: the confirmation message checked in
        // the notifications test.
        assertEquals("1", ((TextView) activity.findViewById(R.id.num_of_unread)).getText().toString());
        // The tour is searched for only after two seconds of simulated time, so anything posted
        // with a delay has run. The search matches the exact text anywhere in the decor view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shows(activity.getWindow().getDecorView(), "Navigate."));

        DashboardActivity again = open(DashboardActivity.class, null);
        waitForDashboard(again);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The same wait on a second dashboard for this session must not show the tour, so it
        // appears only once.
        assertFalse(shows(again.getWindow().getDecorView(), "Navigate."));
    }

    @Test
    public void drawerShowsTheUserAndOpensEachScreen() {
        // Role 2 is an agency, so the drawer shows My agents and hides listings and subscriptions.
        signIn(2);
        DashboardActivity activity = open(DashboardActivity.class, null);
        waitForDashboard(activity);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View header = nav.getHeaderView(0);
        // The header shows the email signIn stored.
        assertEquals(email, ((TextView) header.findViewById(R.id.tv_profile_email)).getText().toString());
        assertEquals("Obi Homes", ((TextView) header.findViewById(R.id.tv_profile_name)).getText().toString());
        assertTrue(nav.getMenu().findItem(R.id.nav_my_agents).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_my_listings).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_subscriptions).isVisible());

        // Opens the drawer without animation; choosing Profile should start closing it, and
        // settleClosed then runs the slide to its end.
        drawer.openDrawer(Gravity.START, false);
        select(activity, R.id.nav_profile);
        // Profile and Dashboard replace the fragment in the dashboard's content container; the
        // other items start activities.
        assertTrue(content(activity) instanceof ProfileFragment);
        settleClosed(drawer);
        select(activity, R.id.nav_dashboard);
        assertTrue(content(activity) instanceof DashboardFragment);
        select(activity, R.id.nav_request_rating);
        // started asserts an intent exists before its target is compared.
        assertEquals(RequestRatingActivity.class.getName(), started(activity).getComponent().getClassName());
        select(activity, R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), started(activity).getComponent().getClassName());

        drawer.openDrawer(Gravity.START, false);
        // Back with the drawer open only closes the drawer; the activity must keep running.
        activity.onBackPressed();
        settleClosed(drawer);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void profileShowsTheUserAndItsMenuOpensTheEditor() {
        signIn(3);
        JsonObject update = new JsonObject();
        update.addProperty("website", "https://eze.example");
        update.addProperty("telephone", "08031234567");
        update.addProperty("about", "Lagos agent");
        update.add("coverage_area", JsonParser.parseString("[1]"));
        // The profile is filled in on the server before the dashboard opens, so the first profile
        // load already includes these values.
        Backend.call("POST", "profile/update/agent", token, update);
        DashboardActivity activity = open(DashboardActivity.class, null);
        waitForDashboard(activity);
        select(activity, R.id.nav_profile);
        View view = content(activity).getView();
        // The email matching is the sign that the profile has finished loading; the other fields
        // are then read directly.
        Backend.waitFor("the profile", () -> text(view, R.id.tv_email).equals(email));
        assertEquals("Ada Obi", text(view, R.id.tv_agent_name));
        assertEquals("https://eze.example", text(view, R.id.tv_website));
        assertEquals("08031234567", text(view, R.id.tv_phone));
        assertEquals("Lagos agent", text(view, R.id.tv_agent_description));
        // The coverage text is only checked to contain the expected area name.
        assertTrue(text(view, R.id.tv_coverage).contains("Umuahia"));

        shadowOf(activity).clickMenuItem(R.id.action_edit_profile);
        assertEquals(EditProfileActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void notificationsListClearAndMarkRead() {
        // Role 4 has one unread notification on a new account, as the badge wait confirms.
        signIn(4);
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        waitForDashboard(dashboard);
        Backend.waitFor("the badge", () -> text(dashboard.getWindow().getDecorView(), R.id.num_of_unread).equals("1"));
        dashboard.findViewById(R.id.action_notifications).performClick();
        Intent intent = started(dashboard);
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        // Opening the notifications screen clears the badge to 0 at once, before that screen has
        // loaded anything.
        assertEquals("0", text(dashboard.getWindow().getDecorView(), R.id.num_of_unread));

        // a device an hour east of UTC reads the server's UTC time as minutes ago, not an hour
        TimeZone zone = TimeZone.getDefault();
        // The default zone is restored in finally even if the wait fails. The row's time text was
        // bound while the zone was shifted, so it can be read after the restore.
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Lagos"));
        org.robolectric.android.controller.ActivityController<NotificationActivity> first;
        View row;
        try {
            first = Robolectric.buildActivity(NotificationActivity.class, intent).setup();
            RecyclerView list = first.get().findViewById(R.id.recyclerView);
            Backend.waitFor("the notification row", () -> list.getChildCount() == 1);
            row = list.getChildAt(0);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("Welcome! Your email address has been confirmed.", text(row, R.id.notificationMessage));
        String time = text(row, R.id.tvTime);
        // The pattern needs a 0 or 1 directly followed by minute or minutes, then a space and text
        // ending in ago; a time off by an hour fails it.
        assertTrue(time, time.matches("[01]minutes? .*ago"));
        // An unread row has a non-zero background colour; after a visit the colour becomes 0.
        assertTrue(((ColorDrawable) row.getBackground()).getColor() != 0);
        // Destroying the first screen completes the visit, so the second one should show the row
        // as read.
        first.pause().stop().destroy();

        NotificationActivity second = open(NotificationActivity.class, intent);
        RecyclerView list2 = second.findViewById(R.id.recyclerView);
        Backend.waitFor("the read row", () -> list2.getChildCount() == 1
                && ((ColorDrawable) list2.getChildAt(0).getBackground()).getColor() == 0);
        // the next dashboard visit counts no unread one
        DashboardActivity again = open(DashboardActivity.class, null);
        waitForDashboard(again);
        assertEquals("0", text(again.getWindow().getDecorView(), R.id.num_of_unread));
        shadowOf(second).clickMenuItem(R.id.action_clear);
        // Clear should empty the list, show the no_notifications text, and also empty the server's
        // list, checked through the dashboard endpoint below.
        Backend.waitFor("the empty list", () -> list2.getChildCount() == 0
                && text(second.getWindow().getDecorView(), R.id.emptyListView)
                .equals(second.getString(R.string.no_notifications)));
        assertEquals(0, Backend.call("GET", "dashboard", token, null).getAsJsonObject("data")
                .getAsJsonArray("notifications").size());
    }

    @Test
    public void settingsSwitchesStoreTheThreeNotificationKinds() {
        // No sign-in is needed, because the switches only write local preferences.
        SettingsActivity activity = open(SettingsActivity.class, null);
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(activity);
        // The switch and key arrays are parallel. Each switch starts checked, and one click must
        // store false under its key in the default preferences. The true fallback means a key that
        // was never written fails.
        int[] switches = {R.id.switch_notifications_new_agent, R.id.switch_notifications_new_property,
                R.id.switch_notifications_new_rating};
        int[] keys = {R.string.notifications_new_agent_key, R.string.notifications_new_property_key,
                R.string.notifications_new_rating_key};
        for (int i = 0; i < 3; i++) {
            CompoundButton toggle = activity.findViewById(switches[i]);
            assertTrue(toggle.isChecked());
            toggle.performClick();
            assertFalse(defaults.getBoolean(activity.getString(keys[i]), true));
        }
    }

    @Test
    public void pushMessagesNotifyUnlessMutedAndANewTokenIsSent() {
        signIn(4);
        // The service is created through Robolectric, and messages are handed to it directly
        // instead of arriving from Firebase.
        ZamaFirebaseService service = Robolectric.buildService(ZamaFirebaseService.class).create().get();
        service.onMessageReceived(push("new_property", "{\"property_id\":7}"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.getChannelId());
        // The channel must exist on the manager, not only be named on the notification.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PropertyDetailsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(7L, opens.getLongExtra("PROPERTY_ID_KEY", 0));

        service.onMessageReceived(push("new_agent", "{\"id\":12,\"role_id\":5}"));
        assertEquals(2, shadowOf(manager).size());
        // List order is not relied on: the agent notification is whichever entry is not the first
        // notification.
        Notification agentNotification = shadowOf(manager).getAllNotifications().get(0) == notification
                ? shadowOf(manager).getAllNotifications().get(1) : shadowOf(manager).getAllNotifications().get(0);
        Intent agent = shadowOf(agentNotification.contentIntent).getSavedIntent();
        assertEquals(AgentDetailsActivity.class.getName(), agent.getComponent().getClassName());
        assertEquals(12L, agent.getLongExtra("AGENT_ID_KEY", 0));

        // Turns off new-agent pushes in the default preferences, the same file the settings
        // switches write, so the next new_agent message adds nothing.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putBoolean(service.getString(R.string.notifications_new_agent_key), false).commit();
        service.onMessageReceived(push("new_agent", "{\"id\":13,\"role_id\":5}"));
        assertEquals(2, shadowOf(manager).size());

        service.onNewToken("device-token-1");
        // The new token is stored at once. The upload finishes later, marked by
        // FCM_TOKEN_OWNER_KEY becoming the signed-in email.
        assertEquals("device-token-1", prefs().getString("FCM_TOKEN_KEY", ""));
        Backend.waitFor("the token to be sent", () -> email.equals(prefs().getString("FCM_TOKEN_OWNER_KEY", "")));
    }

    @Test
    public void logoutEndsTheSessionAndClosesTheDashboard() {
        signIn(4);
        DashboardActivity activity = open(DashboardActivity.class, null);
        waitForDashboard(activity);
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        Backend.waitFor("the dashboard to close", activity::isFinishing);
        // Logout empties both session keys locally.
        assertEquals("", prefs().getString("API_TOKEN_KEY", ""));
        assertEquals("", prefs().getString("CURRENT_USER_KEY", ""));
        // After logout the server answers me with a message and no data, so the old token is
        // really ended.
        assertTrue(Backend.call("GET", "me", token, null).has("message")
                && !Backend.call("GET", "me", token, null).has("data"));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void serverErrorsShowTheErrorPanelAndRetryLoadsAgain() {
        signIn(3);
        // The valid token is kept aside while a refused one is stored, so the dashboard's first
        // load fails into the error panel.
        String valid = token;
        prefs().edit().putString("API_TOKEN_KEY", "expired-token").commit();
        DashboardActivity activity = open(DashboardActivity.class, null);
        View panel = activity.findViewById(R.id.page_error_wrapper);
        Backend.waitFor("the error panel", () -> panel.getVisibility() == View.VISIBLE);
        assertFalse(text(panel, R.id.tv_page_error).isEmpty());
        prefs().edit().putString("API_TOKEN_KEY", valid).commit();
        panel.findViewById(R.id.btn_retry_loading).performClick();
        // With the valid token back, retry loads the statistics and the panel hides.
        waitForDashboard(activity);
        assertTrue(panel.getVisibility() != View.VISIBLE);

        prefs().edit().putString("API_TOKEN_KEY", "expired-token").commit();
        select(activity, R.id.nav_profile);
        View profile = content(activity).getView();
        // The profile fragment has its own error panel and retry, separate from the dashboard's.
        View profilePanel = profile.findViewById(R.id.page_error_wrapper);
        Backend.waitFor("the profile's error panel", () -> profilePanel.getVisibility() == View.VISIBLE);
        prefs().edit().putString("API_TOKEN_KEY", valid).commit();
        profilePanel.findViewById(R.id.btn_retry_loading).performClick();
        Backend.waitFor("the profile", () -> text(profile, R.id.tv_email).equals(email));
    }

    @Test
    public void aFailedTokenUploadIsResentOnTheNextDashboardVisit() {
        // Role 5 is used here only to have a separate signed-in account.
        signIn(5);
        String valid = token;
        prefs().edit().putString("API_TOKEN_KEY", "expired-token").commit();
        ZamaFirebaseService service = Robolectric.buildService(ZamaFirebaseService.class).create().get();
        service.onNewToken("device-token-2");
        // A refused upload sets FCM_TOKEN_CHANGED_KEY and leaves the owner empty, so a later visit
        // knows to send the token again.
        Backend.waitFor("the upload to fail", () -> prefs().getBoolean("FCM_TOKEN_CHANGED_KEY", false));
        assertEquals("", prefs().getString("FCM_TOKEN_OWNER_KEY", ""));

        prefs().edit().putString("API_TOKEN_KEY", valid).commit();
        DashboardActivity activity = open(DashboardActivity.class, null);
        waitForDashboard(activity);
        // The true fallback for the changed flag means the flag must be stored as false, not just
        // missing.
        Backend.waitFor("the token to be resent", () -> email.equals(prefs().getString("FCM_TOKEN_OWNER_KEY", ""))
                && !prefs().getBoolean("FCM_TOKEN_CHANGED_KEY", true));
    }

    @Test
    public void logoutEndsTheSessionEvenWhenTheServerRefusesAndAnUnreadableUserLogsOut() {
        signIn(4);
        // The server refuses logout for this token, yet the local session must still be cleared.
        prefs().edit().putString("API_TOKEN_KEY", "expired-token").commit();
        DashboardActivity activity = open(DashboardActivity.class, null);
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        Backend.waitFor("the dashboard to close", activity::isFinishing);
        assertEquals("", prefs().getString("API_TOKEN_KEY", ""));

        signIn(4);
        // The stored user holds the JSON literal null, which the dashboard treats as no user: it
        // closes and shows the logged-out toast.
        prefs().edit().putString("CURRENT_USER_KEY", "null").commit();
        DashboardActivity unreadable = open(DashboardActivity.class, null);
        Backend.waitFor("the dashboard to close", unreadable::isFinishing);
        assertTrue(ShadowToast.showedToast(unreadable.getString(R.string.you_have_been_logged_out)));
    }

    // ---------------------------------------------------------------- support

    /** A new confirmed account of the role, signed in as AppPreferences stores a session. */
    private void signIn(int roleId) {
        // Sets the email and token fields as a side effect; the count together with nanoTime keeps
        // each address unique.
        email = "dash" + COUNT.incrementAndGet() + "-" + System.nanoTime() + "@example.com";
        token = Backend.confirmedUser(roleId, email, "secret1");
        String user = Backend.call("GET", "me", token, null).getAsJsonObject("data").toString();
        // Also stores CURRENT_USER_EMAIL_KEY, which People.signIn does not write. commit writes
        // synchronously, so the activity built next already sees the session.
        prefs().edit().putString("API_TOKEN_KEY", token).putString("CURRENT_USER_KEY", user)
                .putString("CURRENT_USER_EMAIL_KEY", email).commit();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent becomes an explicit intent for the class; setup then runs the activity
        // through resume.
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitForDashboard(DashboardActivity activity) {
        ViewGroup stats = activity.findViewById(R.id.stats_wrapper);
        // The dashboard counts as loaded once the statistics container has children and one of
        // them reads Active listings. Tests wait this way before asserting.
        Backend.waitFor("the statistic tiles", () -> stats.getChildCount() > 0);
        assertTrue(shows(stats, "Active listings"));
    }

    private static void select(DashboardActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the menu action as a tap on NavigationView would, then idles the looper and runs
        // pending fragment transactions so content returns the new fragment at once.
        nav.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** Runs the drawer's slide frame by frame (as drawing would) until it is closed. */
    private static void settleClosed(DrawerLayout drawer) {
        // At most 50 steps of 50 ms, about 2.5 s of simulated time. computeScroll moves the
        // drawer's slide forward one step each time, and the final assert fails if the drawer is
        // still open.
        for (int i = 0; i < 50 && drawer.isDrawerOpen(Gravity.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    private static androidx.fragment.app.Fragment content(DashboardActivity activity) {
        // The fragment shown in the dashboard's content container, which drawer selections
        // replace.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_dashboard);
    }

    private static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails when nothing was started, instead of leaving a null for the caller.
        assertNotNull(intent);
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView whose whole text equals the given string; partial
        // matches do not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static RemoteMessage push(String type, String meta) {
        // The type and the meta JSON vary per test; id, title and body are fixed.
        return new RemoteMessage.Builder("zama@fcm.googleapis.com")
                .addData("id", "1").addData("title", "Zama").addData("body", "Something new: " + type)
                .addData("type", type).addData("meta", meta).build();
    }

    private static SharedPreferences prefs() {
        // The app's Zama preferences, which hold the session and FCM token state, separate from
        // the default preferences the settings switches write.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE);
    }
}
