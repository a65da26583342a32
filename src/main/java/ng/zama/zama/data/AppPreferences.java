/*
 * Keeps session values and settings in two SharedPreferences stores. A private file named "Zama"
 * holds the API and FCM tokens, one-time flags, the saved card and the current user; the app's
 * default preferences hold the notification toggles, whose keys come from string resources.
 * Getters return fixed defaults when a key is absent: false for flags, "" for strings and true for
 * notification toggles. The card and the user are kept as JSON through the injected Gson, and
 * observeCurrentUser exposes the stored user string as LiveData. Every write uses apply except
 * setApiToken, which uses commit.
 */
package ng.zama.zama.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import ng.zama.zama.R;
import ng.zama.zama.common.StringPreferenceLiveData;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.ui.submitcreditcardflow.CardInfo;

public class AppPreferences {

    private static final String API_TOKEN_KEY = "API_TOKEN_KEY";
    private static final String CREDIT_CARD_KEY = "CREDIT_CARD_KEY";
    private static final String CURRENT_USER_KEY = "CURRENT_USER_KEY";
    /**
     * The stored key text differs from the constant's name; values already saved live under the
     * literal string, so changing that literal would make them unreadable.
     */
    private static final String FCM_TOKEN_MODIFIED_KEY = "FCM_TOKEN_CHANGED_KEY";
    private static final String FLAG_SUBSCRIPTION_UPDATED = "SUBSCRIPTION_UPDATED_KEY";
    private static final String FCM_TOKEN_KEY = "FCM_TOKEN_KEY";
    private static final String FCM_TOKEN_OWNER_KEY = "FCM_TOKEN_OWNER_KEY";
    private static final String CURRENT_USER_EMAIL_KEY = "CURRENT_USER_EMAIL_KEY";
    private static final String HAS_SHOWN_BOTTOM_NAV_HINT_KEY = "HAS_SHOWN_BOTTOM_NAV_HINT_KEY";
    private static final String HAS_SHOWN_DASHBOARD_HINT_KEY = "HAS_SHOWN_DASHBOARD_HINT_KEY";
    private static final String HAS_SHOWN_SEARCH_HINT_KEY = "HAS_SHOWN_SEARCH_HINT_KEY";

    private final Context context;
    private final Gson gson;
    /**
     * Private "Zama" file: tokens, flags, card and user JSON.
     */
    private SharedPreferences zamaPreferences;
    /**
     * Default app preferences, read only for the three notification toggles.
     */
    private SharedPreferences defaultPreferences;

    AppPreferences(Context context, Gson gson) {
        // MODE_PRIVATE keeps the file readable by this app only.
        zamaPreferences = context.getSharedPreferences("Zama", Context.MODE_PRIVATE);
        this.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
        this.gson = gson;
    }

    /**
     * Stays false until setSubscriptionUpdated(true) is called; nothing else in this class sets
     * it.
     */
    public boolean isSubscriptionUpdated() { return zamaPreferences.getBoolean(FLAG_SUBSCRIPTION_UPDATED, false); }

    public boolean isFcmTokenChanged() { return zamaPreferences.getBoolean(FCM_TOKEN_MODIFIED_KEY, false); }

    public void setFcmTokenChanged(boolean isChanged) {
        zamaPreferences.edit().putBoolean(FCM_TOKEN_MODIFIED_KEY, isChanged).apply();
    }

    /**
     * Returns "" rather than null when no token has been saved.
     */
    public String getFcmToken() { return zamaPreferences.getString(FCM_TOKEN_KEY, ""); }

    public String getFcmTokenOwner() { return zamaPreferences.getString(FCM_TOKEN_OWNER_KEY, ""); }

    public void setFcmToken(String token) {
        zamaPreferences.edit().putString(FCM_TOKEN_KEY, token).apply();
    }

    public void setFcmTokenOwner(String owner) {
        zamaPreferences.edit().putString(FCM_TOKEN_OWNER_KEY, owner).apply();
    }

    public boolean areNewAgentNotificationsEnabled() {
        // The key is a string resource, so it must match the key of whatever writes this toggle
        // into the default preferences; an unset toggle counts as enabled.
        return defaultPreferences.getBoolean(context.getString(R.string.notifications_new_agent_key), true);
    }

    public boolean arePropertyNotificationsEnabled() {
        return defaultPreferences.getBoolean(context.getString(R.string.notifications_new_property_key), true);
    }

    public boolean areRatingNotificationsEnabled() {
        return defaultPreferences.getBoolean(context.getString(R.string.notifications_new_rating_key), true);
    }

    public boolean hasShownBottomNavHint() { return zamaPreferences.getBoolean(HAS_SHOWN_BOTTOM_NAV_HINT_KEY, false); }

    public boolean hasShownSearchHint() {
        return zamaPreferences.getBoolean(HAS_SHOWN_SEARCH_HINT_KEY, false);
    }

    public boolean hasShownDashboardHint() {
        return zamaPreferences.getBoolean(HAS_SHOWN_DASHBOARD_HINT_KEY, false);
    }

    public String getApiToken() {
        return zamaPreferences.getString(API_TOKEN_KEY, "");
    }

    public void setHasShownBottomNavHint(boolean hasShown) {
        zamaPreferences.edit().putBoolean(HAS_SHOWN_BOTTOM_NAV_HINT_KEY, hasShown).apply();
    }

    public void setSubscriptionUpdated(boolean isUpdated) {
        zamaPreferences.edit().putBoolean(FLAG_SUBSCRIPTION_UPDATED, isUpdated).apply();
    }

    public void setHasShownSearchHint(boolean hasShown) {
        zamaPreferences.edit().putBoolean(HAS_SHOWN_SEARCH_HINT_KEY, hasShown).apply();
    }

    public void setHasShownDashboardHint(boolean hasShown) {
        zamaPreferences.edit().putBoolean(HAS_SHOWN_DASHBOARD_HINT_KEY, hasShown).apply();
    }

    /**
     * commit writes synchronously on the calling thread, unlike the apply calls elsewhere; the
     * annotation only silences the lint warning about that, and the boolean result is ignored.
     */
    @SuppressLint("ApplySharedPref")
    public void setApiToken(String apiToken) {
        zamaPreferences.edit().putString(API_TOKEN_KEY, apiToken).commit();
    }

    public void setCreditCard(CardInfo card) {
        // A null card is stored as a null string, which SharedPreferences treats as removing the
        // key, so getCreditCard then returns null.
        final String jsonString = card != null ? gson.toJson(card) : null;
        zamaPreferences.edit().putString(CREDIT_CARD_KEY, jsonString).apply();
    }

    public CardInfo getCreditCard() {
        final String jsonString = zamaPreferences.getString(CREDIT_CARD_KEY, "");
        // An absent or empty value returns null instead of being handed to Gson.
        if (TextUtils.isEmpty(jsonString)) return null;
        return gson.fromJson(jsonString, CardInfo.class);
    }

    public String getCurrentUserEmail() {
        return zamaPreferences.getString(CURRENT_USER_EMAIL_KEY, "");
    }

    /**
     * Stores the string as given, and the user's email for getCurrentUserEmail. getCurrentUser
     * parses it as a User, so it must be User JSON.
     */
    public void setCurrentUser(String currentUser) {
        // Parsing happens before any write, so malformed JSON makes Gson throw and nothing is
        // stored; if Gson returns null (for example for an empty string) the email key is removed.
        User user = gson.fromJson(currentUser, User.class);
        zamaPreferences.edit().putString(CURRENT_USER_KEY, currentUser)
                .putString(CURRENT_USER_EMAIL_KEY, user != null ? user.email : null).apply();
    }

    public User getCurrentUser() {
        String jsonString = zamaPreferences.getString(CURRENT_USER_KEY, "");
        // With nothing saved the default "" parses to null, so callers must handle a null user.
        return gson.fromJson(jsonString, User.class);
    }

    public LiveData<String> observeCurrentUser() {
        // Each call builds a new LiveData over the user key with "" as its default value.
        return new StringPreferenceLiveData(zamaPreferences, CURRENT_USER_KEY, "");
    }
}
