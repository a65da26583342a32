/*
 * Checks the property details screen against a backend reached through Backend and Listings. Each
 * test signs up users and creates a listing over the API, then opens PropertyDetailsActivity with
 * the listing's id under PROPERTY_ID_KEY and waits for the loaded fields. The first test follows a
 * full listing through its text fields, landmark rows, picture carousel, call and message buttons
 * and related-agents list, and opens the screens those lead to. The second deletes its listing
 * before opening it and expects the not-found message in a snackbar.
 */
package ng.zama.zama.ui.propertydetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.synnapps.carouselview.CarouselView;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.Listings;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.agentproperties.AgentPropertiesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PropertyDetailsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * The cast means id must name a TextView in the activity's current layout.
     */
    private static String text(PropertyDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The agent covers a city the other tests here leave alone, so it is the only related agent. */
    @Test
    public void theListingFillsTheScreenAndItsContactsAndAgentsOpen() {
        // A role 3 account updates its profile through the agent route, and giving coverage_area
        // the same id 61 that Listings.home receives below is what ties this agent to the listing.
        String agent = Backend.confirmedUser(3, "details-agent@example.com", "secret123");
        JsonObject coverage = new JsonObject();
        coverage.add("coverage_area", Listings.ids(61));
        Backend.call("POST", "profile/update/agent", agent, coverage);
        // The owner's telephone set here is the number the call and message buttons must use
        // further down.
        String owner = Backend.confirmedUser(4, "details-owner@example.com", "secret123");
        JsonObject phone = new JsonObject();
        phone.addProperty("telephone", "08031234567");
        Backend.call("POST", "profile/update/property-owner", owner, phone);
        JsonObject p = Listings.home("Gusau Family House", 61, 2500000, 3, 12.1628, 6.6614);
        p.addProperty("currency_id", 1);
        // Listings.picture is called twice so the listing carries two image ids, which gives the
        // carousel its two pages.
        p.add("property_images", Listings.ids(Listings.picture(owner).get("image_id").getAsLong(),
                Listings.picture(owner).get("image_id").getAsLong()));
        JsonObject school = new JsonObject();
        school.addProperty("place_name", "Corona School");
        // A distance of 1.254 must be shown with two decimals and a Km suffix, so the landmark row
        // reads 1.25Km.
        school.addProperty("distance", 1.254);
        school.addProperty("nearby_type_id", 1);
        JsonArray landmarks = new JsonArray();
        landmarks.add(school);
        p.add("landmarks", landmarks);
        long id = Listings.create(owner, p);

        Intent intent = new Intent().putExtra("PROPERTY_ID_KEY", id);
        PropertyDetailsActivity a = Robolectric.buildActivity(PropertyDetailsActivity.class, intent).setup().get();
        // The title field starts empty and fills only once the listing has arrived, so its length
        // marks the end of loading.
        Backend.waitFor("the listing", () -> text(a, R.id.tv_property_title).length() > 0);
        assertEquals("Gusau Family House", ((CollapsingToolbarLayout) a.findViewById(R.id.collapsing_toolbar_layout)).getTitle().toString());
        assertEquals("12 Marina Road, Gusau, Zamfara", text(a, R.id.property_address));
        // Only the grouped digits of 2500000 are checked, so any currency sign around them is
        // allowed.
        assertTrue(text(a, R.id.tv_property_cost).contains("2,500,000"));
        assertEquals("3", text(a, R.id.tv_bedrooms));
        assertEquals("2", text(a, R.id.tv_baths));
        assertEquals("120.0", text(a, R.id.tv_metre_square));
        assertEquals("Bright rooms near the road.", text(a, R.id.tv_description));
        String details = text(a, R.id.tv_other_details);
        for (String line : new String[]{"Floor size: 120.0 sqm", "Property type: Residential",
                "Property category: Flat / Apartment", "Property purpose: For Rent", "Number of rooms: 3",
                "Number of bathrooms: 2"}) {
            // Each fact must be followed by a line break, not by more text on the same line; the
            // message prints the whole block on failure.
            assertTrue(details, details.contains(line + "\n"));
        }
        assertTrue(text(a, R.id.tv_time_added).startsWith("Added "));
        assertEquals("Ada Obi", text(a, R.id.tv_agent_name));
        LinearLayout landmarkRows = a.findViewById(R.id.landmarks_wrapper);
        assertEquals(1, landmarkRows.getChildCount());
        assertEquals("Corona School", ((TextView) landmarkRows.findViewById(R.id.tv_place_name)).getText().toString());
        assertEquals("School", ((TextView) landmarkRows.findViewById(R.id.tv_place_type)).getText().toString());
        assertEquals("1.25Km", ((TextView) landmarkRows.findViewById(R.id.tv_place_distance)).getText().toString());

        // the carousel shows each picture, a tap on the second opens the full-screen gallery at
        // that picture and Back closes it
        CarouselView carousel = a.findViewById(R.id.carousel_view);
        assertEquals(2, carousel.getPageCount());
        // The carousel's first child is used as the group of page views, one per picture.
        ViewGroup pages = (ViewGroup) carousel.getChildAt(0);
        // Listings.frame() runs on every check so frames pass while the pictures load; the first
        // drawable must then not be the missing-photo placeholder.
        Backend.waitFor("the first picture", () -> Listings.frame() && pages.getChildCount() > 1
                && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        assertTrue(shadowOf(((ImageView) pages.getChildAt(0)).getDrawable()).getCreatedFromResId() != R.drawable.photo_not_available);
        // A tap on the second page must open the full-screen carousel at index 1, the same
        // picture.
        pages.getChildAt(1).performClick();
        CarouselView full = a.findViewById(R.id.carousel_view_full);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(2, full.getPageCount());
        assertEquals(1, full.getCurrentItem());
        // Back while the gallery is open only hides the gallery; the activity must not finish.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, full.getVisibility());
        assertTrue(!a.isFinishing());

        a.findViewById(R.id.btn_call).performClick();
        // getNextStartedActivity hands each started intent back once, so each click's intent is
        // read straight after its click.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:08031234567", call.getDataString());
        a.findViewById(R.id.btn_send_message).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:08031234567", sms.getDataString());

        RecyclerView agents = a.findViewById(R.id.rv_related_agents);
        // The related agents load after the listing, so the first row is awaited before the
        // adapter is counted.
        Backend.waitFor("the related agent", () -> Listings.row(agents, 0) != null);
        assertEquals(1, agents.getAdapter().getItemCount());
        View row = Listings.row(agents, 0);
        assertEquals("Ada Obi", ((TextView) row.findViewById(R.id.tv_agent_name)).getText().toString());
        row.performClick();
        Intent agentDetails = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentDetailsActivity.class.getName(), agentDetails.getComponent().getClassName());
        // The role extra must match the role 3 the agent account was created with.
        assertEquals(3, agentDetails.getIntExtra("AGENT_ROLE_KEY", 0));
        assertTrue(agentDetails.getLongExtra("AGENT_ID_KEY", 0) > 0);
        // A real AgentDetailsActivity is set up from the row's intent, so that screen must start
        // with only those extras.
        Robolectric.buildActivity(AgentDetailsActivity.class, agentDetails).setup();
        row.findViewById(R.id.btn_view_properties).performClick();
        Intent properties = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentPropertiesActivity.class.getName(), properties.getComponent().getClassName());
        // The properties screen must get the same id the details screen got, under USER_ID_KEY
        // instead of AGENT_ID_KEY.
        assertEquals(agentDetails.getLongExtra("AGENT_ID_KEY", 0), properties.getLongExtra("USER_ID_KEY", 0));
        assertEquals("Ada Obi", properties.getStringExtra("AGENT_NAME_KEY"));
    }

    @Test
    public void aListingRemovedSinceItWasListedShowsTheLoadError() {
        String owner = Backend.confirmedUser(4, "details-gone@example.com", "secret123");
        long id = Listings.create(owner, Listings.home("Gusau Gone House", 61, 900000, 2, 12.1628, 6.6614));
        // The listing is deleted before the screen opens, so the id in the intent names nothing
        // and the load must fail.
        Backend.call("DELETE", "property/" + id, owner, null);

        Intent intent = new Intent().putExtra("PROPERTY_ID_KEY", id);
        PropertyDetailsActivity a = Robolectric.buildActivity(PropertyDetailsActivity.class, intent).setup().get();
        // The snackbar's text view exists only once the error is shown, so its presence is what is
        // awaited.
        Backend.waitFor("the error", () -> a.findViewById(R.id.snackbar_text) != null);
        assertEquals("404 Not found.", text(a, R.id.snackbar_text));
    }
}
