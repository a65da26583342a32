/*
 * Helpers for screen tests. One set arranges data on the stub server through its HTTPS API; these
 * go through Backend.start, which starts the server if needed. The other set finds and drives
 * views of an activity under Robolectric. Those helpers run the paused main looper first, so
 * pending layouts and posted tasks finish before a view is read or tapped.
 */
package ng.zama.zama.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import stubs.server.StubServer;

/** Test support: listings arranged on the stand-in, and views looked up in a running screen. */
public final class Listings {

    private Listings() {
    }

    /** A residential listing (type 2, flat) for rent in the given city, available at once. */
    public static JsonObject home(String title, int cityId, double price, int beds, double lat, double lng) {
        // Every field of the create request gets a fixed value; only title, city, price, bedroom
        // count and coordinates change per call.
        JsonObject p = new JsonObject();
        p.addProperty("title", title);
        p.addProperty("description", "Bright rooms near the road.");
        p.addProperty("address_line1", "12 Marina Road");
        p.addProperty("location_id", cityId);
        p.addProperty("property_type_id", 2);
        p.addProperty("property_sub_type_id", 7);
        p.addProperty("property_purpose_id", 1);
        p.addProperty("price", price);
        p.addProperty("bedroom_no", beds);
        p.addProperty("bathroom_no", 2);
        p.addProperty("floor_size", 120);
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lng);
        p.addProperty("status", 1);
        return p;
    }

    /** Lists the property as the token's owner and returns its id. */
    public static long create(String token, JsonObject property) {
        // Returns data.id of the answer; a refused request has no data object and fails with
        // NullPointerException.
        return Backend.call("POST", "property/create", token, property).getAsJsonObject("data").get("id").getAsLong();
    }

    /** Uploads a picture as the token's owner (multipart, as the app does): image_id, image_url. */
    public static JsonObject picture(String token) {
        try {
            // The boundary string must not occur inside the body; it opens the single image part
            // and, with a trailing --, closes the body.
            String boundary = "b0undary";
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"p.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // The path is relative to the working directory, so tests must run from the module
            // root.
            body.write(Files.readAllBytes(Paths.get("src/main/res/drawable/photo_not_available.png")));
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            HttpsURLConnection c = (HttpsURLConnection) new URL(Backend.start().urls().api + "media/image/upload").openConnection();
            c.setSSLSocketFactory(StubServer.clientSslContext().getSocketFactory());
            c.setRequestMethod("POST");
            c.setRequestProperty("Authorization", "Bearer " + token);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toByteArray());
            }
            // Only the success stream is read: an error status makes getInputStream throw
            // IOException, which is rethrown unchecked.
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Builds a JSON array of ids for request fields that take several.
     */
    public static JsonArray ids(long... ids) {
        JsonArray a = new JsonArray();
        for (long id : ids) a.add(id);
        return a;
    }

    /** The first fragment of the class among the activity's fragments and their children. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first: each fragment is checked before its children, and the first match in manager
     * order wins; the result is null if nothing matches.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Taps a view once the main looper has run what is due (ButterKnife's debounce re-enables
     * clicks through it).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The next activity the screen started of the given class, skipping others (permission screens). */
    public static Intent started(Activity activity, Class<?> type) {
        // Every intent read is consumed, so a later call sees only activities started after this
        // match; intents without an explicit component never match.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Lets a frame pass (layout, pre-draw listeners) on the paused main looper. */
    public static boolean frame() {
        // Moves the looper clock 20 ms ahead and runs what falls due. Returning true lets it serve
        // as a waitFor condition that lets one frame pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    /** The laid-out row whose tv_property_title is the title, or null while there is none. */
    public static View card(RecyclerView list, String title) {
        // getAdapter is re-read on each pass, so a list with no adapter yields null, and rows not
        // yet laid out are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Every row must hold a tv_property_title TextView; a row without one throws
            // NullPointerException here.
            if (row != null && title.contentEquals(((TextView) row.findViewById(R.id.tv_property_title)).getText())) return row;
        }
        return null;
    }

    /** The row at the position once laid out, or null while the list has no such row. */
    public static View row(RecyclerView list, int position) {
        // A frame first lets a pending layout bind the row; findViewHolderForAdapterPosition only
        // finds rows that are laid out, so off-screen positions give null.
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
