/*
 * Robolectric tests that drive the six-step property editor against the Backend helper and then
 * check what the server stored through Backend.call. signIn creates a fresh agent and writes its
 * token and user JSON into the "Zama" shared preferences that the activity reads. The activity is
 * then opened for a new listing, an existing one or a draft. Each step fragment is found as a
 * child of the fragment tagged AddEditPropertyFragment.TAG, filled through its views and moved
 * with Next or Prev, idling the main looper after each click so posted work runs. Several tests
 * store the token "expired" to make server calls fail, then restore the real one.
 */
package ng.zama.zama.ui.addeditproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.widget.MultiSelectionSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The fixed size and density give views real widths and heights, which tap and the touch test in
 * aTapThroughTheLoadErrorOntoNextAsksForTheState use to compute their coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddEditPropertyActivityTest {

    /**
     * Static, so it keeps counting across tests in the same JVM; together with nanoTime it makes
     * every sign-in email new.
     */
    private static int count;
    /**
     * Set by signIn; later used for Backend.call and by useToken to put the real token back after
     * an "expired" one.
     */
    private String token;

    @Before
    public void setUp() {
        Backend.start();
    }

    /** A new independent agent, subscribed when asked, signed in. */
    private void signIn(boolean subscribed) {
        // The counter and System.nanoTime() make the address unique, so each test starts with its
        // own user, with no listings or drafts from other tests.
        token = Backend.confirmedUser(3, "lister" + (++count) + "-" + System.nanoTime() + "@example.com", "secret1");
        if (subscribed) {
            JsonObject sub = new JsonObject();
            sub.addProperty("id", 1);
            sub.addProperty("quantity", 1);
            JsonObject cart = new JsonObject();
            cart.add("subscription", sub);
            JsonObject checkout = new JsonObject();
            checkout.add("cart", cart);
            // The subscription is bought in two calls: checkout with a cart of subscription 1,
            // quantity 1, returns data.reference, and subscribe must then be sent that reference.
            String reference = Backend.call("POST", "checkout", token, checkout).getAsJsonObject("data").get("reference").getAsString();
            JsonObject paid = new JsonObject();
            paid.addProperty("reference", reference);
            Backend.call("POST", "subscribe", token, paid);
        }
        JsonObject me = Backend.call("GET", "me", token, null).getAsJsonObject("data");
        // commit writes synchronously, so the token and user are stored before any activity is
        // built and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE).edit()
                .putString("API_TOKEN_KEY", token).putString("CURRENT_USER_KEY", me.toString()).commit();
    }

    private static AddEditPropertyActivity open(long id, boolean draft) {
        return opened(editor(id, draft).setup().get());
    }

    /**
     * An id of 0 sends no extras, which opens the editor for a new listing; both the id and the
     * draft flag are added only when id > 0.
     */
    private static ActivityController<AddEditPropertyActivity> editor(long id, boolean draft) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditPropertyActivity.class);
        if (id > 0) intent.putExtra("PROPERTY_ID_KEY", id).putExtra("IS_DRAFTED_PROPERTY_KEY", draft);
        return Robolectric.buildActivity(AddEditPropertyActivity.class, intent);
    }

    private static AddEditPropertyActivity opened(AddEditPropertyActivity a) {
        // The lookups count as loaded once the progress overlay is hidden and the states spinner
        // holds more than one item; the tests treat position 0 as no real choice.
        Backend.waitFor("the lookups", () -> a.findViewById(R.id.progress_bar_wrapper).getVisibility() != View.VISIBLE
                && ((Spinner) a.findViewById(R.id.sp_states)).getCount() > 1);
        return a;
    }

    /** The view of the step fragment of the class, as the pager holds it. */
    private static View step(AddEditPropertyActivity a, Class<? extends Fragment> type) {
        // Step fragments live in the editor fragment's child manager, not the activity's; a
        // fragment without a view is skipped, and an AssertionError names the class if none of
        // that type has one.
        Fragment editor = a.getSupportFragmentManager().findFragmentByTag(AddEditPropertyFragment.TAG);
        for (Fragment f : editor.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static int page(AddEditPropertyActivity a) {
        return ((ViewPager) a.findViewById(R.id.form_view_pager)).getCurrentItem();
    }

    private static void click(View view) {
        view.performClick();
        // performClick may post work to the main looper; idling runs it so the click's effects can
        // be asserted at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(View parent, int spinnerId, int position) {
        Spinner spinner = parent.findViewById(spinnerId);
        // Options may arrive from the server after the view is shown, so selecting waits until
        // position exists; the resource entry name only labels the wait.
        Backend.waitFor("options of " + parent.getResources().getResourceEntryName(spinnerId), () -> spinner.getCount() > position);
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the first option once it is the one named (a list for another choice may still be shown). */
    private static void selectFirst(View parent, int spinnerId, String name) {
        Spinner spinner = parent.findViewById(spinnerId);
        // After a parent choice changes, the old child list can still be showing, so the wait also
        // needs the item at position 1 to be the named one before selecting it.
        Backend.waitFor(name, () -> spinner.getCount() > 1 && name.equals(String.valueOf(spinner.getItemAtPosition(1))));
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A tap is a down and an up at the view's centre, 50 ms apart, sent straight to the view with
     * no meta state; idling then runs whatever the view posted.
     */
    private static void tap(View map) {
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lagos, Ikeja, an address; Next geocodes; the map picker opens and a tap there moves on. */
    private static void fillLocation(AddEditPropertyActivity a) {
        View location = step(a, PropertyLocationFragment.class);
        // Position 25 of the states list must be the one whose cities include Ikeja, or
        // selectFirst waits in vain for that name.
        select(location, R.id.sp_states, 25);
        selectFirst(location, R.id.sp_cities, "Ikeja");
        type(location, R.id.et_address_line_1, "4 Allen Avenue");
        // Next with a filled address geocodes first and then shows the map picker, so the wait
        // below must come before the tap on the map.
        click(location.findViewById(R.id.next_button));
        View picker = location.findViewById(R.id.location_picker_wrapper);
        Backend.waitFor("the map picker", () -> picker.getVisibility() == View.VISIBLE);
        tap(location.findViewById(R.id.map_view));
        click(location.findViewById(R.id.btn_geotag_okay));
        // Confirming the geotag is what moves the pager from page 0 to page 1.
        assertEquals(1, page(a));
    }

    /** A picture the gallery hands out, picked from the pictures step and uploaded. */
    private static void pickPicture(AddEditPropertyActivity a, String name) throws IOException {
        File file = new File(a.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 6 PNG is written so the picked uri has real image bytes behind it.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://gallery.test/" + name);
        // The shadow content resolver serves the file for this content uri; the supplier cannot
        // throw a checked exception, so a missing file becomes an AssertionError.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        click(step(a, AddPropertyPicturesFragment.class).findViewById(R.id.btn_add_picture));
        // The activity's pending request for a picture is answered with RESULT_OK and the uri as
        // data, as a gallery would; the upload then starts from that result.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void aSubscribedAgentCreatesAListingThroughTheSixSteps() throws IOException {
        signIn(true);
        AddEditPropertyActivity a = open(0, false);
        assertEquals(a.getString(R.string.add_property), a.getSupportActionBar().getTitle().toString());
        // A new listing has six pages in the pager, indexed 0 to 5, matching the page checks after
        // each step.
        assertEquals(6, ((ViewPager) a.findViewById(R.id.form_view_pager)).getAdapter().getCount());
        // A subscribed agent must not see the empty-data panel covering the form.
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty_data).getVisibility());

        fillLocation(a);

        View kind = step(a, PropertyTypeFragment.class);
        select(kind, R.id.sp_property_purpose, 1);
        select(kind, R.id.sp_property_type, 2);
        selectFirst(kind, R.id.sp_property_subtype, "Flat / Apartment");
        click(kind.findViewById(R.id.next_button));
        assertEquals(2, page(a));

        View description = step(a, AddPropertyDescriptionFragment.class);
        type(description, R.id.et_title, "Bright flat in Ikeja");
        type(description, R.id.et_description, "Two bedrooms near the mall.");
        type(description, R.id.et_bedrooms, "2");
        type(description, R.id.et_baths, "2");
        type(description, R.id.et_toilets, "3");
        type(description, R.id.et_built_year, "2015");
        ((CheckBox) description.findViewById(R.id.cb_pets_allowed)).setChecked(true);
        select(description, R.id.sp_flooring_type, 2);
        MultiSelectionSpinner parking = description.findViewById(R.id.sp_parking_option);
        // The parking choice is set through MultiSelectionSpinner directly; its id, 2, is what the
        // stored listing must carry in parking_options.
        parking.setSelection(Collections.singletonList(new NameIdModel(2, "Driveway")));
        click(description.findViewById(R.id.next_button));
        assertEquals(3, page(a));

        View pricing = step(a, AddPropertyPricingFragment.class);
        select(pricing, R.id.sp_currency_type, 1);
        type(pricing, R.id.et_price, "1500000");
        type(pricing, R.id.et_security_deposit, "200000");
        click(pricing.findViewById(R.id.next_button));
        assertEquals(4, page(a));

        View features = step(a, AddPropertyFeaturesFragment.class);
        ((MultiSelectionSpinner) features.findViewById(R.id.sp_property_features))
                .setSelection(Collections.singletonList(new NameIdModel(2, "Gym")));
        RecyclerView landmarks = features.findViewById(R.id.rv_landmarks);
        String[] names = {"Ikeja City Mall", "Allen Market"};
        // Each landmark is entered as place type 3, a name and a 0.5 distance, then added; the
        // second row's delete must leave only Ikeja City Mall.
        for (String name : names) {
            select(features, R.id.sp_place_type, 3);
            type(features, R.id.et_place_name, name);
            type(features, R.id.et_place_distance, "0.5");
            click(features.findViewById(R.id.btn_add_landmark));
        }
        Backend.waitFor("two landmarks", () -> landmarks.getChildCount() == 2);
        click(landmarks.getChildAt(1).findViewById(R.id.btn_delete));
        Backend.waitFor("one landmark", () -> landmarks.getChildCount() == 1);
        click(features.findViewById(R.id.next_button));
        assertEquals(5, page(a));

        pickPicture(a, "front.png");
        pickPicture(a, "kitchen.png");
        View pictures = step(a, AddPropertyPicturesFragment.class);
        RecyclerView rows = pictures.findViewById(R.id.rv_pictures);
        // Both rows must exist and both upload spinners be hidden before submitting, or submit
        // would see uploads still running.
        Backend.waitFor("two uploaded pictures", () -> rows.getChildCount() == 2
                && rows.getChildAt(0).findViewById(R.id.pb_upload).getVisibility() != View.VISIBLE
                && rows.getChildAt(1).findViewById(R.id.pb_upload).getVisibility() != View.VISIBLE);
        click(pictures.findViewById(R.id.btn_submit_property));
        Backend.waitFor("the editor to close", a::isFinishing);
        // A finished submit closes the editor and leaves a toast; only its presence is checked.
        assertTrue(ShadowToast.getTextOfLatestToast() != null);

        // status=1 lists the agent's published listings; being a fresh user, exactly one must
        // exist.
        JsonArray mine = Backend.call("GET", "property/list/me?status=1", token, null).getAsJsonArray("data");
        assertEquals(1, mine.size());
        JsonObject p = mine.get(0).getAsJsonObject();
        assertEquals("Bright flat in Ikeja", p.get("title").getAsString());
        assertEquals(36, p.get("location_id").getAsInt());
        assertEquals("4 Allen Avenue", p.get("address_line1").getAsString());
        // A nonzero latitude shows the coordinates from the map tap were sent.
        assertTrue(p.get("latitude").getAsDouble() != 0);
        assertEquals(7, p.get("property_sub_type_id").getAsInt());
        assertEquals(2, p.get("floor_type_id").getAsInt());
        assertEquals(2, p.getAsJsonArray("parking_options").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1500000.0, p.get("price").getAsDouble(), 0);
        assertEquals(1, p.get("currency_id").getAsInt());
        assertEquals(2, p.getAsJsonArray("features_and_amenities").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, p.getAsJsonArray("landmarks").size());
        assertEquals("Ikeja City Mall", p.getAsJsonArray("landmarks").get(0).getAsJsonObject().get("place_name").getAsString());
        assertEquals(2, p.getAsJsonArray("property_images").size());
        // Search is called without a token, so the new listing must be visible to anyone searching
        // for Ikeja.
        JsonObject search = Backend.call("GET", "property/search?search=Ikeja", null, null);
        assertTrue(search.toString().contains("Bright flat in Ikeja"));
    }

    /** Whether a view in the window shows the text (a snackbar's, say). */
    private static boolean shows(View view, String text) {
        // Unlike find in MainActivityTest, visibility is not checked and any CharSequence text
        // compares with contentEquals, so text that is styled or still animating in, as in a
        // snackbar, still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void eachStepsNextChecksItsFieldsAndPrevGoesBack() {
        signIn(true);
        AddEditPropertyActivity a = open(0, false);
        View location = step(a, PropertyLocationFragment.class);
        // An untouched location step must list both the missing state and the missing address in
        // tv_error and stay on page 0.
        click(location.findViewById(R.id.next_button));
        assertTrue(text(location, R.id.tv_error).contains(a.getString(R.string.please_select_property_state)));
        assertTrue(text(location, R.id.tv_error).contains(a.getString(R.string.address_line_1_is_required)));
        assertEquals(0, page(a));
        fillLocation(a);

        View kind = step(a, PropertyTypeFragment.class);
        click(kind.findViewById(R.id.next_button));
        assertTrue(text(kind, R.id.tv_error).contains(a.getString(R.string.please_select_property_purpose)));
        assertEquals(1, page(a));
        select(kind, R.id.sp_property_purpose, 1);
        select(kind, R.id.sp_property_type, 2);
        selectFirst(kind, R.id.sp_property_subtype, "Flat / Apartment");
        click(kind.findViewById(R.id.next_button));

        View description = step(a, AddPropertyDescriptionFragment.class);
        click(description.findViewById(R.id.next_button));
        assertTrue(text(description, R.id.tv_error).contains(a.getString(R.string.please_set_number_of_rooms)));
        type(description, R.id.et_title, "Flat");
        type(description, R.id.et_description, "A flat.");
        // The comma and unit make the kitchen size unparseable, so Next shows the numbers toast
        // instead of moving on.
        type(description, R.id.et_kitchen_size, "12,5 m");
        click(description.findViewById(R.id.next_button));
        assertEquals(a.getString(R.string.error_processing_form_numbers), ShadowToast.getTextOfLatestToast());
        assertEquals(2, page(a));
        // a lone decimal point, as a decimal field takes it, stops Prev the same way
        ShadowToast.reset();
        // The toast was reset just before, so the assertion sees only the toast from this Prev.
        type(description, R.id.et_kitchen_size, ".");
        click(description.findViewById(R.id.prev_button));
        assertEquals(a.getString(R.string.error_processing_form_numbers), ShadowToast.getTextOfLatestToast());
        assertEquals(2, page(a));
        type(description, R.id.et_kitchen_size, "12.5");
        type(description, R.id.et_bedrooms, "1");
        type(description, R.id.et_baths, "1");
        type(description, R.id.et_toilets, "1");
        ((MultiSelectionSpinner) description.findViewById(R.id.sp_parking_option))
                .setSelection(Collections.singletonList(new NameIdModel(5, "No Parking")));
        // With numbers valid, rooms set and a parking option chosen, the description step now
        // passes.
        click(description.findViewById(R.id.next_button));
        assertEquals(3, page(a));

        View pricing = step(a, AddPropertyPricingFragment.class);
        click(pricing.findViewById(R.id.next_button));
        assertTrue(text(pricing, R.id.tv_error).contains(a.getString(R.string.please_select_currency_type)));
        assertTrue(text(pricing, R.id.tv_error).contains(a.getString(R.string.invalid_property_price)));
        select(pricing, R.id.sp_currency_type, 2);
        // The same lone "." in price must stop both Next and Prev, keeping the pager on page 3
        // each time.
        for (int button : new int[] {R.id.next_button, R.id.prev_button}) {
            ShadowToast.reset();
            type(pricing, R.id.et_price, ".");
            click(pricing.findViewById(button));
            assertEquals(a.getString(R.string.error_processing_form_numbers), ShadowToast.getTextOfLatestToast());
            assertEquals(3, page(a));
        }
        type(pricing, R.id.et_price, "500");
        click(pricing.findViewById(R.id.next_button));
        // The features step has no required field, so an untouched Next moves on to the pictures
        // page.
        click(step(a, AddPropertyFeaturesFragment.class).findViewById(R.id.next_button));
        assertEquals(5, page(a));

        View pictures = step(a, AddPropertyPicturesFragment.class);
        click(pictures.findViewById(R.id.btn_submit_property));
        // Submitting with no pictures must show this error and leave the activity open.
        assertEquals(a.getString(R.string.you_must_upload_atleast_one_picture), text(pictures, R.id.tv_error));
        assertFalse(a.isFinishing());
        click(pictures.findViewById(R.id.prev_button));
        assertEquals(4, page(a));

        // two steps back the pager shows the description step anew, and its Next still says what is missing
        click(step(a, AddPropertyFeaturesFragment.class).findViewById(R.id.prev_button));
        click(step(a, AddPropertyPricingFragment.class).findViewById(R.id.prev_button));
        assertEquals(2, page(a));
        View descriptionAgain = step(a, AddPropertyDescriptionFragment.class);
        // Clearing bedrooms on the re-created step must bring the rooms error back, proving its
        // validation runs on fresh views.
        type(descriptionAgain, R.id.et_bedrooms, "");
        click(descriptionAgain.findViewById(R.id.next_button));
        assertEquals(2, page(a));
        assertTrue(text(descriptionAgain, R.id.tv_error).contains(a.getString(R.string.please_set_number_of_rooms)));
    }

    @Test
    public void editingAListingBringsBackEveryStepAndSendsTheUpdate() throws IOException {
        signIn(true);
        JsonObject body = new JsonObject();
        body.addProperty("title", "Duplex in Lekki");
        body.addProperty("description", "Four bedrooms.");
        body.addProperty("location_id", 37);
        body.addProperty("address_line1", "9 Admiralty Way");
        body.addProperty("latitude", 6.44);
        body.addProperty("longitude", 3.47);
        body.addProperty("property_type_id", 2);
        body.addProperty("property_sub_type_id", 8);
        body.addProperty("property_purpose_id", 2);
        body.addProperty("bedroom_no", 4);
        body.addProperty("bathroom_no", 3);
        body.addProperty("toilet_no", 5);
        body.addProperty("floor_type_id", 3);
        body.addProperty("price", 90000000);
        body.addProperty("currency_id", 2);
        body.addProperty("status", 1);
        JsonArray parking = new JsonArray();
        JsonObject garage = new JsonObject();
        garage.addProperty("id", 1);
        garage.addProperty("name", "Garage");
        parking.add(garage);
        body.add("parking_options", parking);
        // The listing is created straight through the API, and the id in data.id is what the
        // editor is opened with.
        long id = Backend.call("POST", "property/create", token, body).getAsJsonObject("data").get("id").getAsLong();

        // The controller is kept so the activity can be re-created below, as after a rotation.
        ActivityController<AddEditPropertyActivity> editor = editor(id, false);
        AddEditPropertyActivity first = opened(editor.setup().get());
        assertEquals(first.getString(R.string.edit_property), first.getSupportActionBar().getTitle().toString());
        // after a turn of the screen the menu, made anew, shows Save draft; a tap on it is refused
        // by the server for a listing, and the update sent later still goes to the listing
        AddEditPropertyActivity a = opened(editor.recreate().get());
        // A listing opened for edit has no draft, so the save-draft request is expected to come
        // back as a refused dialog.
        shadowOf(a).clickMenuItem(R.id.action_save_draft_property);
        Backend.waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        View location = step(a, PropertyLocationFragment.class);
        // The city list loads only after the state is restored, so the wait is on the city; the
        // state is already set by then.
        Backend.waitFor("the city", () -> "Lekki".equals(String.valueOf(((Spinner) location.findViewById(R.id.sp_cities)).getSelectedItem())));
        assertEquals("Lagos", ((Spinner) location.findViewById(R.id.sp_states)).getSelectedItem().toString());
        assertEquals("9 Admiralty Way", text(location, R.id.et_address_line_1));
        click(location.findViewById(R.id.next_button));
        // Next on a restored location may need work that finishes later, so the page change is
        // awaited rather than asserted.
        Backend.waitFor("the type step", () -> page(a) == 1);

        View kind = step(a, PropertyTypeFragment.class);
        Backend.waitFor("the subtype", () -> "Detached Duplex".equals(String.valueOf(((Spinner) kind.findViewById(R.id.sp_property_subtype)).getSelectedItem())));
        assertEquals("For Sale", ((Spinner) kind.findViewById(R.id.sp_property_purpose)).getSelectedItem().toString());
        click(kind.findViewById(R.id.next_button));

        View description = step(a, AddPropertyDescriptionFragment.class);
        assertEquals("Duplex in Lekki", text(description, R.id.et_title));
        assertEquals("4", text(description, R.id.et_bedrooms));
        assertEquals("Terrazzo", ((Spinner) description.findViewById(R.id.sp_flooring_type)).getSelectedItem().toString());
        // The Garage parking option with id 1 from the created listing must come back selected.
        assertEquals(1, ((MultiSelectionSpinner) description.findViewById(R.id.sp_parking_option)).getSelectedItems().get(0).id);
        type(description, R.id.et_title, "Detached duplex in Lekki");
        click(description.findViewById(R.id.next_button));

        View pricing = step(a, AddPropertyPricingFragment.class);
        assertEquals("USD", ((Spinner) pricing.findViewById(R.id.sp_currency_type)).getSelectedItem().toString());
        // The price is compared as a number, so any text form that parses to the same value
        // passes.
        assertEquals(90000000.0, Double.parseDouble(text(pricing, R.id.et_price)), 0);
        click(pricing.findViewById(R.id.next_button));
        click(step(a, AddPropertyFeaturesFragment.class).findViewById(R.id.next_button));
        assertEquals(5, page(a));

        pickPicture(a, "duplex.png");
        View pictures = step(a, AddPropertyPicturesFragment.class);
        RecyclerView rows = pictures.findViewById(R.id.rv_pictures);
        // A row appearing is not enough; its status text must read picture_uploaded before submit.
        Backend.waitFor("the upload", () -> rows.getChildCount() == 1
                && a.getString(R.string.picture_uploaded).equals(text(rows.getChildAt(0), R.id.tv_upload_status)));
        click(pictures.findViewById(R.id.btn_submit_property));
        Backend.waitFor("the editor to close", a::isFinishing);
        JsonObject p = Backend.call("GET", "property/show/" + id, token, null).getAsJsonObject("data");
        assertEquals("Detached duplex in Lekki", p.get("title").getAsString());
        // The edit must update the listing in place; a second published listing would mean a new
        // one was created.
        assertEquals(1, Backend.call("GET", "property/list/me?status=1", token, null).getAsJsonArray("data").size());
        assertEquals(37, p.get("location_id").getAsInt());
        assertEquals(2, p.get("currency_id").getAsInt());
        assertEquals(1, p.getAsJsonArray("property_images").size());
    }

    @Test
    public void aDraftNeedsALocationIsSavedAndContinuedWithItsFields() {
        signIn(true);
        AddEditPropertyActivity a = open(0, false);
        // With no step completed, saving a draft must only show a snackbar; the draft list stays
        // empty.
        shadowOf(a).clickMenuItem(R.id.action_save_draft_property);
        Backend.waitFor("the snackbar", () -> shows(a.getWindow().getDecorView(),
                a.getString(R.string.you_must_complete_atleat_a_section_to_save_draft)));
        assertEquals(0, Backend.call("GET", "property/draft/list", token, null).getAsJsonArray("data").size());

        fillLocation(a);
        shadowOf(a).clickMenuItem(R.id.action_save_draft_property);
        // Once the location step is done, saving a draft closes the editor.
        Backend.waitFor("the editor to close", a::isFinishing);
        JsonArray drafts = Backend.call("GET", "property/draft/list", token, null).getAsJsonArray("data");
        assertEquals(1, drafts.size());
        long draftId = drafts.get(0).getAsJsonObject().get("draft_id").getAsLong();

        // The draft's draft_id and the draft flag reopen it with its saved fields.
        AddEditPropertyActivity again = open(draftId, true);
        View location = step(again, PropertyLocationFragment.class);
        Backend.waitFor("the city", () -> "Ikeja".equals(String.valueOf(((Spinner) location.findViewById(R.id.sp_cities)).getSelectedItem())));
        assertEquals("4 Allen Avenue", text(location, R.id.et_address_line_1));
        type(location, R.id.et_address_line_2, "Off Opebi Road");
        shadowOf(again).clickMenuItem(R.id.action_save_draft_property);
        Backend.waitFor("the editor to close", again::isFinishing);
        drafts = Backend.call("GET", "property/draft/list", token, null).getAsJsonArray("data");
        // Saving the reopened draft again must keep one draft, not add a second.
        assertEquals(1, drafts.size());
        assertEquals("4 Allen Avenue", drafts.get(0).getAsJsonObject().getAsJsonObject("draft").get("address_line1").getAsString());
    }

    @Test
    public void withoutASubscriptionItSaysSoAndALoadErrorOffersRetry() {
        signIn(false);
        JsonObject draft = new JsonObject();
        draft.addProperty("title", "Corner shop");
        draft.addProperty("location_id", 36);
        draft.addProperty("address_line1", "1 Awolowo Way");
        // The draft is created while the real token is stored; only then is the token set to
        // "expired" so loading it in the editor fails.
        long draftId = createDraft(draft);
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE).edit()
                .putString("API_TOKEN_KEY", "expired").commit();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditPropertyActivity.class)
                .putExtra("PROPERTY_ID_KEY", draftId).putExtra("IS_DRAFTED_PROPERTY_KEY", true);
        AddEditPropertyActivity a = Robolectric.buildActivity(AddEditPropertyActivity.class, intent).setup().get();
        TextView empty = a.findViewById(R.id.tv_empty_data);
        // An unsubscribed agent sees the empty-data panel with the unsubscribed message.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(a.getString(R.string.create_property_unsubscribed_message), empty.getText().toString());
        // A clickable panel consumes the taps instead of letting them reach the form below.
        assertTrue("the panel takes the taps meant for the form under it", empty.isClickable());
        View error = a.findViewById(R.id.page_error_wrapper);
        // The failed draft load shows the page error with some non-empty message, checked next.
        Backend.waitFor("the page error", () -> error.getVisibility() == View.VISIBLE);
        assertFalse(text(a.getWindow().getDecorView(), R.id.tv_page_error).isEmpty());

        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE).edit()
                .putString("API_TOKEN_KEY", token).commit();
        // With the real token back, retry must load the draft into the location step and hide the
        // page error.
        click(a.findViewById(R.id.btn_retry_loading));
        View location = step(a, PropertyLocationFragment.class);
        Backend.waitFor("the draft", () -> "1 Awolowo Way".equals(text(location, R.id.et_address_line_1)));
        assertTrue(error.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aTapThroughTheLoadErrorOntoNextAsksForTheState() {
        signIn(true);
        JsonObject draft = new JsonObject();
        draft.addProperty("title", "Garden plot");
        long draftId = createDraft(draft);
        useToken("expired");
        // opened is not used here: with the lookups failing the states spinner stays empty, and
        // its wait would never be met.
        AddEditPropertyActivity a = editor(draftId, true).setup().get();
        View error = a.findViewById(R.id.page_error_wrapper);
        Backend.waitFor("the page error", () -> error.getVisibility() == View.VISIBLE
                && a.findViewById(R.id.progress_bar_wrapper).getVisibility() != View.VISIBLE);
        assertEquals(0, ((Spinner) a.findViewById(R.id.sp_states)).getCount());

        // the error page lets a tap through to the location step under it
        View location = step(a, PropertyLocationFragment.class);
        View next = location.findViewById(R.id.next_button);
        int[] at = new int[2];
        next.getLocationInWindow(at);
        // The point is taken in window coordinates and sent to the decor view, so normal
        // hit-testing through the error page decides which view gets the tap.
        float x = at[0] + next.getWidth() / 2f;
        float y = at[1] + next.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = a.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The tap reached the location step's Next, which, with no state, shows the state error
        // and stays on page 0.
        assertTrue(text(location, R.id.tv_error).contains(a.getString(R.string.please_select_property_state)));
        assertEquals(0, page(a));
    }

    /** Saves the signed-in user's only draft on the server and returns its id. */
    private long createDraft(JsonObject draft) {
        JsonObject body = new JsonObject();
        body.add("draft", draft);
        Backend.call("POST", "property/draft/create", token, body);
        // The newest draft is taken as entry 0; this holds because each signIn makes a user whose
        // only draft is this one.
        return Backend.call("GET", "property/draft/list", token, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("draft_id").getAsLong();
    }

    private void useToken(String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE).edit()
                .putString("API_TOKEN_KEY", value).commit();
    }

    private static int status(String url) throws IOException {
        javax.net.ssl.HttpsURLConnection c = (javax.net.ssl.HttpsURLConnection) new java.net.URL(url).openConnection();
        // The connection uses the socket factory from StubServer's client SSL context; the raw
        // response code tells whether the uploaded file is still served.
        c.setSSLSocketFactory(stubs.server.StubServer.clientSslContext().getSocketFactory());
        return c.getResponseCode();
    }

    @Test
    public void aFailedPictureIsRetriedAnUploadedOneDeletedAndARefusedSubmitShowsADialog() throws IOException {
        signIn(true);
        JsonObject body = new JsonObject();
        body.addProperty("title", "Shop on Broad Street");
        body.addProperty("description", "A shop.");
        body.addProperty("location_id", 38);
        body.addProperty("address_line1", "2 Broad Street");
        body.addProperty("latitude", 6.45);
        body.addProperty("longitude", 3.39);
        body.addProperty("property_type_id", 1);
        body.addProperty("property_sub_type_id", 2);
        body.addProperty("property_purpose_id", 1);
        body.addProperty("price", 300000);
        // This body also sets price_per_sqm and omits the room counts set in the duplex test.
        body.addProperty("price_per_sqm", 5000);
        body.addProperty("currency_id", 1);
        body.addProperty("status", 1);
        JsonArray parking = new JsonArray();
        JsonObject street = new JsonObject();
        street.addProperty("id", 3);
        street.addProperty("name", "Street Parking");
        parking.add(street);
        body.add("parking_options", parking);
        long id = Backend.call("POST", "property/create", token, body).getAsJsonObject("data").get("id").getAsLong();
        AddEditPropertyActivity a = open(id, false);
        Class<?>[] steps = {PropertyLocationFragment.class, PropertyTypeFragment.class, AddPropertyDescriptionFragment.class,
                AddPropertyPricingFragment.class, AddPropertyFeaturesFragment.class};
        for (int i = 0; i < steps.length; i++) {
            // A fresh variable per iteration lets the lambda use i + 1, since i itself changes and
            // cannot be captured.
            int next = i + 1;
            // The array holds Class<?> to list the five step types together, so each is cast back
            // to a fragment class for step.
            @SuppressWarnings("unchecked") Class<? extends Fragment> type = (Class<? extends Fragment>) steps[i];
            View view = step(a, type);
            // Next is pressed until the step holds the listing's loaded values and moves on.
            Backend.waitFor("step " + next, () -> {
                if (page(a) == next) return true;
                // waitFor evaluates this condition repeatedly, so each check that is not yet on
                // the next page clicks Next once more.
                click(view.findViewById(R.id.next_button));
                return false;
            });
        }
        View pictures = step(a, AddPropertyPicturesFragment.class);
        RecyclerView rows = pictures.findViewById(R.id.rv_pictures);

        useToken("expired");
        // The upload made with the "expired" token must fail and show picture_upload_failed in its
        // row.
        pickPicture(a, "shop.png");
        Backend.waitFor("the failure", () -> rows.getChildCount() == 1
                && a.getString(R.string.picture_upload_failed).equals(text(rows.getChildAt(0), R.id.tv_upload_status)));
        click(pictures.findViewById(R.id.btn_submit_property));
        // Submit must be refused while any picture has failed to upload.
        assertEquals(a.getString(R.string.one_or_more_picture_upload_fail_message), text(pictures, R.id.tv_error));
        useToken(token);
        // Retry, with the real token restored, must upload the same picture.
        click(rows.getChildAt(0).findViewById(R.id.btn_retry_upload));
        Backend.waitFor("the upload", () -> a.getString(R.string.picture_uploaded).equals(text(rows.getChildAt(0), R.id.tv_upload_status)));

        pickPicture(a, "shelves.png");
        Backend.waitFor("the second upload", () -> rows.getChildCount() == 2
                && a.getString(R.string.picture_uploaded).equals(text(rows.getChildAt(1), R.id.tv_upload_status)));
        // The uploaded file's URL is read from the view model's picture list, at the position of
        // the shelves row.
        String shelves = ((AddEditPropertyFragment) a.getSupportFragmentManager().findFragmentByTag(AddEditPropertyFragment.TAG))
                .viewModel.getPictures().getValue().get(1).imageUrl;
        // The file is served (200) before the delete; afterwards it is polled until the server
        // answers 404.
        assertEquals(200, status(shelves));
        click(rows.getChildAt(1).findViewById(R.id.btn_delete));
        Backend.waitFor("one row", () -> rows.getChildCount() == 1);
        Backend.waitFor("the file to go", () -> {
            try {
                return status(shelves) == 404;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });

        useToken("expired");
        // With the token "expired", submit must show a dialog with a message and keep the editor
        // open.
        click(pictures.findViewById(R.id.btn_submit_property));
        Backend.waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertFalse(message.getText().toString().isEmpty());
        assertFalse(a.isFinishing());
        // The real token goes back before the dialog is closed, so the next submit succeeds and
        // closes the editor.
        useToken(token);
        ShadowDialog.getLatestDialog().dismiss();
        click(pictures.findViewById(R.id.btn_submit_property));
        Backend.waitFor("the editor to close", a::isFinishing);
        JsonObject p = Backend.call("GET", "property/show/" + id, token, null).getAsJsonObject("data");
        JsonArray images = p.getAsJsonArray("property_image");
        assertEquals(1, images.size());
        // Only the retried shop.png must remain attached; the deleted shelves picture must not.
        assertTrue(images.get(0).getAsJsonObject().get("image_url").getAsString().endsWith("shop.png"));
    }
}
