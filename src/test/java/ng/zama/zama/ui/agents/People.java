/*
 * Creates the server-side accounts and app session the agents tests need, and reads state back out
 * of lists and views. account creates a confirmed user and posts a profile to the path for its
 * role. agencyAgent has an agency create an agent and confirms it through the last link Backend
 * recorded. signIn copies a token and that user's me data into the app's Zama preferences. The
 * view helpers lay out lists on demand and run the main looper after clicks, so callers can assert
 * straight after acting.
 */
package ng.zama.zama.ui.agents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ng.zama.zama.Backend;

/** Arranges accounts on the stand-in and a signed-in app state for the agents tests. */
final class People {
    /**
     * Goes into every generated address, so two calls in the same nanoTime tick still give
     * different emails.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private People() {
    }

    static String email(String who) {
        // The label is used exactly as passed, so callers first strip spaces and capitals from
        // names.
        return who + "-" + System.nanoTime() + "-" + SEQ.incrementAndGet() + "@agents.example";
    }

    /** A confirmed account of the role; names it (first name or agency name) and sets its coverage. */
    static String account(int roleId, String name, int... coverage) {
        // The local part of the email is the name lowercased, with spaces turned into dashes.
        String token = Backend.confirmedUser(roleId, email(name.replace(' ', '-').toLowerCase()), "secret1");
        JsonObject profile = new JsonObject();
        JsonArray cities = new JsonArray();
        // With no coverage arguments the profile is sent with an empty coverage_area array.
        for (int c : coverage) cities.add(c);
        profile.add("coverage_area", cities);
        // Role 2 gets an agency name; every other role gets a first name and a fixed telephone.
        if (roleId == 2) {
            profile.addProperty("agency_name", name);
        } else {
            profile.addProperty("first_name", name);
            profile.addProperty("telephone", "08030000000");
        }
        // Role 2 posts to agency, role 4 to property-owner, and every other role, 3 and 5
        // included, to agent. The update's response is not checked.
        String path = roleId == 2 ? "agency" : roleId == 4 ? "property-owner" : "agent";
        Backend.call("POST", "profile/update/" + path, token, profile);
        return token;
    }

    static JsonObject me(String token) {
        // A token the server has logged out gets a response with no data member, as
        // DashboardTest's logout test asserts, so this then returns null and id throws.
        return Backend.call("GET", "me", token, null).getAsJsonObject("data");
    }

    static long id(String token) {
        return me(token).get("id").getAsLong();
    }

    /** Writes the signed-in state as AppPreferences does: the API token and the current user JSON. */
    static void signIn(String token) {
        // Writes the same keys the app keeps in its Zama preferences. commit writes synchronously,
        // so an activity built right afterwards already sees the session.
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE).edit()
                .putString("API_TOKEN_KEY", token)
                .putString("CURRENT_USER_KEY", me(token).toString())
                .commit();
    }

    /** Agent created by an agency through agent/create, confirmed through its printed link. */
    static long agencyAgent(String agencyToken, String firstName) {
        JsonObject form = new JsonObject();
        // agent/create takes firstname and lastname, not the first_name key that account sends to
        // the profile update.
        form.addProperty("firstname", firstName);
        form.addProperty("lastname", "Eze");
        form.addProperty("email", email(firstName.toLowerCase()));
        form.addProperty("password", "secret1");
        form.addProperty("confirm_password", "secret1");
        form.addProperty("designation", "Manager");
        long id = Backend.call("POST", "agent/create", agencyToken, form).getAsJsonObject("data").get("id").getAsLong();
        // The link is read straight after the create, so it is the one sent for this agent. Its
        // last path segment is the verification token.
        String link = Backend.start().lastLink();
        JsonObject verify = new JsonObject();
        verify.addProperty("token", link.substring(link.lastIndexOf('/') + 1));
        // Verification is posted with no auth token.
        Backend.call("POST", "verify", null, verify);
        return id;
    }

    static void review(long userId, int stars, String name, String comment) {
        JsonObject rating = new JsonObject();
        rating.addProperty("user_id", userId);
        rating.addProperty("num_stars", stars);
        rating.addProperty("name", name);
        rating.addProperty("email", email("reviewer"));
        rating.addProperty("telephone", "0803");
        rating.addProperty("comment", comment);
        Backend.call("POST", "rating/rate", null, rating);
    }

    /** The texts of the given view id in the rows the list has laid out. */
    static List<String> texts(RecyclerView list, int id) {
        // Measures at a fixed 1080-pixel width with height bounded at 100000, then lays out. Rows
        // up to that total height all get child views instead of only the ones that fit the
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without a view of this id throws a NullPointerException.
            TextView t = list.getChildAt(i).findViewById(id);
            out.add(t.getText().toString());
        }
        return out;
    }

    /** Clicks as a user would, one tap at a time: the looper runs before the next tap. */
    static void click(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted, such as a started activity or a
        // toast, before the next tap or assertion.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static int count(RecyclerView list) {
        // Counts the adapter's items, which can be more than the children laid out. Gives 0 before
        // any adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static ViewGroup content(android.app.Activity a) {
        // The root of everything the activity set as its content, so lookups also reach views
        // inside fragments.
        return a.findViewById(android.R.id.content);
    }
}
