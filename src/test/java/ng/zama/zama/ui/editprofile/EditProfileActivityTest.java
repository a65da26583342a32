/*
 * Robolectric tests drive the edit-profile screen against Backend, and each one follows the same
 * order. It signs in a fresh confirmed account, stores its token and "me" JSON in the "Zama"
 * shared preferences, builds EditProfileActivity, then polls with Backend.waitFor until the
 * screen's asynchronous loads settle. The order matters because the screen reads the stored token
 * when it starts: the load-error tests swap that token just before opening. The package-static
 * helpers click, signIn, store, open, text and waitForForm are shared with EditProfileMediaTest.
 */
package ng.zama.zama.ui.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ng.zama.zama.Backend;
import ng.zama.zama.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ScrollView;

import ng.zama.zama.ui.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    /**
     * Counter that, together with System.nanoTime, keeps every signed-up email distinct within a
     * run and across runs.
     */
    private static int count;

    @Before
    public void setUp() {
        // Runs before every test, so each Backend.call and waitFor below can assume Backend is
        // started.
        Backend.start();
    }

    /** Taps the view as a user would: one tap, then the main looper runs what it posted. */
    static void click(View view) {
        view.performClick();
        // Without idling, work the click posted to the main looper would still be pending when the
        // caller asserts on dialogs or visibility.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A new confirmed account of the role, with the given profile fields, signed in. */
    static String signIn(int roleId, JsonObject profile) {
        // Builds an email such as "edit3-<nanos>@example.com"; the agency test relies on the
        // "edit" prefix when checking et_email.
        String token = Backend.confirmedUser(roleId, "edit" + (++count) + "-" + System.nanoTime() + "@example.com", "secret1");
        // Maps the role id to its update path: 2 gives agency, 4 gives property-owner, and any
        // other id, such as 3, gives agent.
        String path = roleId == 2 ? "agency" : roleId == 4 ? "property-owner" : "agent";
        // A null profile skips the update and leaves the account's own fields; for role 4 the
        // retry test expects a first name of "Ada" from that state.
        if (profile != null) Backend.call("POST", "profile/update/" + path, token, profile);
        // Stores after the update so CURRENT_USER_KEY already carries the posted profile when the
        // screen opens.
        store(token);
        return token;
    }

    static void store(String token) {
        // A missing "data" object stores "" as the current user; commit is synchronous, so the
        // values are written before an activity is built.
        JsonObject me = Backend.call("GET", "me", token, null).getAsJsonObject("data");
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE).edit()
                .putString("API_TOKEN_KEY", token)
                .putString("CURRENT_USER_KEY", me == null ? "" : me.toString()).commit();
    }

    static EditProfileActivity open(boolean validation) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class);
        // The extra is only added in validation mode, so normal mode sends no extra at all.
        if (validation) intent.putExtra("COVERAGE_AREAS_VALIDATION_KEY", true);
        // setup runs create, start and resume, so the returned activity has already started its
        // loads.
        return Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
    }

    static String text(EditProfileActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitForForm(EditProfileActivity a) {
        // Ready means both spinners hold more than one item and the progress wrapper is no longer
        // visible.
        Backend.waitFor("the form", () -> ((Spinner) a.findViewById(R.id.sp_states)).getCount() > 1
                && ((Spinner) a.findViewById(R.id.sp_cities)).getCount() > 1
                && a.findViewById(R.id.progress_bar_wrapper).getVisibility() != View.VISIBLE);
    }

    @Test
    public void opensWithTheAgencysDetailsAddressVideoAndCoverage() {
        JsonObject p = new JsonObject();
        p.addProperty("agency_name", "Lagos Keys");
        p.addProperty("telephone", "08031234567");
        p.addProperty("address", "12 Marina");
        p.addProperty("location_id", 4);
        p.addProperty("website", "https://keys.example");
        p.addProperty("industry_years", "7");
        p.addProperty("specialities", "Leases");
        p.addProperty("about", "We let homes.");
        p.addProperty("video_type", "Property Tour");
        JsonArray coverage = new JsonArray();
        coverage.add(1);
        p.add("coverage_area", coverage);
        // Role 2 posts this profile to the agency update path before the screen opens.
        signIn(2, p);

        EditProfileActivity a = open(false);
        waitForForm(a);

        assertEquals("Lagos Keys", text(a, R.id.et_agency_name));
        assertTrue(text(a, R.id.et_email).startsWith("edit"));
        assertEquals("08031234567", text(a, R.id.et_phone));
        assertEquals("12 Marina", text(a, R.id.et_address));
        assertEquals("https://keys.example", text(a, R.id.et_website));
        assertEquals("7", text(a, R.id.et_industry_years));
        assertEquals("Leases", text(a, R.id.et_specialities));
        assertEquals("We let homes.", text(a, R.id.et_about));
        // location_id 4 must come back as both a state selection (Akwa Ibom) and a city selection
        // (Uyo).
        assertEquals("Akwa Ibom", ((Spinner) a.findViewById(R.id.sp_states)).getSelectedItem().toString());
        assertEquals("Uyo", ((Spinner) a.findViewById(R.id.sp_cities)).getSelectedItem().toString());
        assertEquals("Property Tour", ((Spinner) a.findViewById(R.id.sp_video_type)).getSelectedItem().toString());
        RecyclerView chips = a.findViewById(R.id.rv_coverage);
        // One posted coverage id gives exactly one chip, and the coverage group is shown for an
        // agency.
        assertEquals(1, chips.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.coverage_group).getVisibility());
    }

    @Test
    public void aLoadErrorShowsThePageErrorAndRetryLoadsAgain() {
        // The real token is kept so it can be put back before the retry.
        String token = signIn(4, null);
        // The stored token is replaced after sign-in, so the screen's first load is refused and
        // shows the page error.
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE).edit()
                .putString("API_TOKEN_KEY", "not-a-token").commit();

        EditProfileActivity a = open(false);
        View error = a.findViewById(R.id.page_error_wrapper);
        Backend.waitFor("the page error", () -> error.getVisibility() == View.VISIBLE);
        assertFalse(text(a, R.id.tv_page_error).isEmpty());

        // The real token is restored before tapping retry, so the second load succeeds only if
        // retry reads the stored token again.
        store(token);
        click(a.findViewById(R.id.btn_retry_loading));
        Backend.waitFor("the form", () -> a.findViewById(R.id.et_first_name) != null);
        assertEquals("Ada", text(a, R.id.et_first_name));
        assertTrue(error.getVisibility() != View.VISIBLE);
    }

    @Test
    public void saveAfterAFailedLoadAndARotationSavesNothing() {
        signIn(4, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE).edit()
                .putString("API_TOKEN_KEY", "not-a-token").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class);
        // The controller is kept so the same activity can be recreated, as a rotation would do.
        org.robolectric.android.controller.ActivityController<EditProfileActivity> controller =
                Robolectric.buildActivity(EditProfileActivity.class, intent).setup();
        Backend.waitFor("the page error",
                () -> controller.get().findViewById(R.id.page_error_wrapper).getVisibility() == View.VISIBLE);

        // The recreated instance never loaded a profile; tapping submit must neither finish it nor
        // put a message in tv_error.
        EditProfileActivity rotated = controller.recreate().get();
        click(rotated.findViewById(R.id.btn_submit));
        assertFalse(rotated.isFinishing());
        assertTrue(text(rotated, R.id.tv_error).isEmpty());
    }

    @Test
    public void pickingAStateLoadsItsCities() {
        signIn(4, null);
        EditProfileActivity a = open(false);
        Spinner states = a.findViewById(R.id.sp_states);
        Spinner cities = a.findViewById(R.id.sp_cities);
        Backend.waitFor("the states", () -> states.getCount() > 1);
        // The city spinner stays empty until a state is chosen.
        assertEquals(0, cities.getCount());

        // Position 25 is the state the wait calls Lagos; its list has 11 items, with Ikeja at
        // position 1.
        states.setSelection(25);
        Backend.waitFor("Lagos' cities", () -> cities.getCount() == 11);
        assertEquals("Ikeja", cities.getItemAtPosition(1).toString());
    }

    /**
     * Opens the add-coverage dialog and adds the first city of the state at the position, once
     * the dialog shows that state's cities rather than the last state's.
     */
    static void addCoverage(EditProfileActivity a, int statePosition, String firstCity) {
        click(a.findViewById(R.id.btn_add_coverage));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner states = dialog.findViewById(R.id.sp_states);
        Spinner cities = dialog.findViewById(R.id.sp_cities);
        states.setSelection(statePosition);
        // Waits on the first city's name, not only the count, because the spinner can still hold
        // the previous state's cities when the selection changes.
        Backend.waitFor(firstCity, () -> cities.getCount() > 1 && firstCity.equals(cities.getItemAtPosition(1).toString()));
        cities.setSelection(1);
        // A successful add through btn_add_landmark closes the dialog, which the next line checks.
        click(dialog.findViewById(R.id.btn_add_landmark));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void coverageAreasAreAddedAsChipsAndRemovedByTheirDelete() {
        signIn(2, null);
        EditProfileActivity a = open(false);
        Backend.waitFor("the states", () -> ((Spinner) a.findViewById(R.id.sp_states)).getCount() > 1);
        RecyclerView chips = a.findViewById(R.id.rv_coverage);

        click(a.findViewById(R.id.btn_add_coverage));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping add with neither state nor city chosen keeps the dialog open and shows the
        // select-state-and-city error.
        click(dialog.findViewById(R.id.btn_add_landmark));
        assertEquals(a.getString(R.string.you_must_select_state_and_city),
                ((TextView) dialog.findViewById(R.id.tv_error)).getText().toString());
        click(dialog.findViewById(R.id.btn_cancel_landmark));

        // add, tapped once a state is picked but before its cities have arrived, adds nothing
        click(a.findViewById(R.id.btn_add_coverage));
        dialog = ShadowDialog.getLatestDialog();
        Spinner cities = dialog.findViewById(R.id.sp_cities);
        ((Spinner) dialog.findViewById(R.id.sp_states)).setSelection(25);
        // The state is picked but its cities have not arrived, so add must still refuse and no
        // chip may appear.
        click(dialog.findViewById(R.id.btn_add_landmark));
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.you_must_select_state_and_city),
                ((TextView) dialog.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(0, chips.getAdapter().getItemCount());
        Backend.waitFor("Ikeja", () -> cities.getCount() > 1 && "Ikeja".equals(cities.getItemAtPosition(1).toString()));
        cities.setSelection(1);
        click(dialog.findViewById(R.id.btn_add_landmark));
        assertFalse(dialog.isShowing());

        // Position 1 is the state whose first city is Umuahia; it is added after Ikeja.
        addCoverage(a, 1, "Umuahia");
        // Child views are polled because the RecyclerView lays out after the adapter changes;
        // chips keep insertion order, so Ikeja comes first.
        Backend.waitFor("two chips", () -> chips.getChildCount() == 2);
        assertEquals("Ikeja", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString());

        // Deleting the first chip must leave only Umuahia.
        click(chips.getChildAt(0).findViewById(R.id.btn_delete));
        Backend.waitFor("one chip", () -> chips.getChildCount() == 1);
        assertEquals("Umuahia", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString());
    }

    @Test
    public void inValidationModeCoverageIsRequiredAndSavingOpensTheDashboard() {
        String token = signIn(2, null);
        EditProfileActivity a = open(true);
        Backend.waitFor("the form", () -> ((Spinner) a.findViewById(R.id.sp_states)).getCount() > 1);
        // Validation mode opens a dialog asking for coverage areas and scrolls the form down, so
        // scrollY is above 0.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.add_coverage_areas_to_continue), message.getText().toString());
        assertTrue(((ScrollView) a.findViewById(R.id.scrollView)).getScrollY() > 0);
        ShadowDialog.getLatestDialog().dismiss();

        click(a.findViewById(R.id.btn_submit));
        // Saving without coverage is blocked on the client, with the need-one-coverage message in
        // tv_error.
        assertEquals(a.getString(R.string.you_must_add_atleast_one_coverage_area), text(a, R.id.tv_error));

        addCoverage(a, 25, "Ikeja");
        click(a.findViewById(R.id.btn_submit));
        // In validation mode a successful save finishes the screen and starts DashboardActivity.
        Backend.waitFor("the screen to close", a::isFinishing);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject me = Backend.call("GET", "me", token, null).getAsJsonObject("data");
        // The Ikeja chip is saved as location_id 36 in the account's coverage_areas.
        assertEquals(36, me.getAsJsonArray("coverage_areas").get(0).getAsJsonObject().get("location_id").getAsInt());
    }

    @Test
    public void savingSendsTheFormRefreshesTheStoredUserAndCloses() {
        String token = signIn(4, null);
        EditProfileActivity a = open(false);
        Spinner states = a.findViewById(R.id.sp_states);
        Spinner cities = a.findViewById(R.id.sp_cities);
        Backend.waitFor("the states", () -> states.getCount() > 1 && a.findViewById(R.id.et_first_name) != null);
        ((EditText) a.findViewById(R.id.et_first_name)).setText("Chika");
        ((EditText) a.findViewById(R.id.et_phone)).setText("08099990000");
        ((EditText) a.findViewById(R.id.et_about)).setText("I own flats.");
        states.setSelection(25);
        Backend.waitFor("Lagos' cities", () -> cities.getCount() == 11);
        // City position 2 of Lagos is saved as location_id 37, and the stored user must then
        // mention Lekki.
        cities.setSelection(2);

        click(a.findViewById(R.id.btn_submit));
        Backend.waitFor("the screen to close", a::isFinishing);
        assertEquals(a.getString(R.string.profile_updated), ShadowToast.getTextOfLatestToast());
        JsonObject me = Backend.call("GET", "me", token, null).getAsJsonObject("data");
        assertEquals("Chika", me.getAsJsonObject("property_owner").get("first_name").getAsString());
        assertEquals("08099990000", me.get("telephone").getAsString());
        assertEquals("I own flats.", me.get("about").getAsString());
        assertEquals(37, me.get("location_id").getAsInt());
        // The stored user in preferences is refreshed after the save, not left at the sign-in
        // copy.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE)
                .getString("CURRENT_USER_KEY", "");
        assertTrue(stored, stored.contains("Chika") && stored.contains("Lekki"));
    }

    @Test
    public void aRefusedSaveShowsTheServersMessageAndStaysOpen() {
        // A second account is registered first with this email, so switching the form to it makes
        // the server refuse the save.
        String other = "taken-" + System.nanoTime() + "@example.com";
        Backend.confirmedUser(4, other, "secret1");
        signIn(4, null);
        EditProfileActivity a = open(false);
        Backend.waitFor("the form", () -> a.findViewById(R.id.et_first_name) != null);
        ((EditText) a.findViewById(R.id.et_email)).setText(other);

        click(a.findViewById(R.id.btn_submit));
        Backend.waitFor("the error", () -> !text(a, R.id.tv_error).isEmpty());
        // The server's validation message is shown verbatim, and the screen stays open.
        assertEquals("The email has already been taken.", text(a, R.id.tv_error));
        assertFalse(a.isFinishing());
    }
}
