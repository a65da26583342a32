/*
 * Robolectric tests of the Home tab's featured list. They check that cards show a listing's fields
 * and both pictures, and that the heart toggles a favourite that survives a new MainActivity. They
 * also check that taps open property and agent details, and that a failed load shows an error
 * panel whose retry loads again. listing() builds a new owner with a profile picture and a listing
 * using that same picture. openHome starts a fresh MainActivity on the Home tab and waits for the
 * titled card. heart and text read a card's current state for the assertions.
 */
package ng.zama.zama.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.net.ServerSocket;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.Listings;
import ng.zama.zama.ui.MainActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Holds the MainActivity opened most recently, so tests can read the intents it started.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Each call builds a new MainActivity and overwrites the field, so calling it again acts as a
     * fresh start of the app.
     */
    private RecyclerView openHome(String title) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_home);
        RecyclerView list = Listings.fragment(activity, HomeFragment.class).getView().findViewById(R.id.rv_featured_items);
        Backend.waitFor("the featured card", () -> Listings.card(list, title) != null);
        return list;
    }

    /**
     * Answers the resource id the heart's drawable was created from, read through Robolectric's
     * shadow. Tests compare it with ic_favorite_white_24dp and ic_favorite_red_24dp.
     */
    private static int heart(RecyclerView list, String title) {
        return shadowOf(((ImageView) Listings.card(list, title).findViewById(R.id.save_property)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** A listing made by a new owner, with a picture of the listing and of the owner. */
    private static long listing(String email, String title) {
        // Each test passes its own email, so the owners never collide.
        String token = Backend.confirmedUser(4, email, "secret123");
        JsonObject picture = Listings.picture(token);
        JsonObject profile = new JsonObject();
        // The uploaded picture also becomes the owner's profile image, so both image views on the
        // card have a real image to load.
        profile.addProperty("image_url", picture.get("image_url").getAsString());
        Backend.call("POST", "profile/update/property-owner", token, profile);
        JsonObject p = Listings.home(title, 39, 2500000, 3, 6.4549, 3.4346);
        p.addProperty("currency_id", 1);
        // property_images takes a list of image ids; here it holds only the one uploaded above.
        p.add("property_images", Listings.ids(picture.get("image_id").getAsLong()));
        // Answers the new listing's id, which the tap test compares with PROPERTY_ID_KEY.
        return Listings.create(token, p);
    }

    @Test
    public void featuredListingsShowAsCardsWithPictureAndOwner() {
        listing("home-cards@example.com", "Ikoyi Garden Flat");
        View card = Listings.card(openHome("Ikoyi Garden Flat"), "Ikoyi Garden Flat");
        assertEquals("12 Marina Road, Ikoyi, Lagos", text(card, R.id.property_address));
        // The cost need only contain the price grouped in thousands, so 2500000 must appear as
        // "2,500,000" whatever surrounds it; the failure message shows the actual text.
        assertTrue(text(card, R.id.property_cost), text(card, R.id.property_cost).contains("2,500,000"));
        assertEquals("", text(card, R.id.property_price_sqm));
        assertEquals("120.0", text(card, R.id.property_land_area));
        assertEquals("2", text(card, R.id.property_baths));
        assertEquals("3", text(card, R.id.property_bedrooms));
        assertEquals("For rent", text(card, R.id.tv_property_purpose));
        assertEquals("Ada Obi", text(card, R.id.property_ownner_name));
        ImageView picture = card.findViewById(R.id.property_picture);
        ImageView owner = card.findViewById(R.id.property_owner_picture);
        // Waits until the loading spinner is hidden, both pictures hold drawables, and the owner
        // picture is no longer the placeholder. Only then do the next lines check that neither
        // fell back to photo_not_available.
        Backend.waitFor("the pictures", () -> Listings.frame() && card.findViewById(R.id.progress_bar_image_loading).getVisibility() != View.VISIBLE
                && picture.getDrawable() != null && owner.getDrawable() != null
                && shadowOf(owner.getDrawable()).getCreatedFromResId() != R.drawable.user_placeholder);
        assertNotEquals(R.drawable.photo_not_available, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertNotEquals(R.drawable.photo_not_available, shadowOf(owner.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theHeartSavesAndRemovesTheFavourite() {
        listing("home-heart@example.com", "Heart Flat");
        RecyclerView list = openHome("Heart Flat");
        // A new listing starts with a white heart, so the red one below is caused by the tap.
        assertEquals(R.drawable.ic_favorite_white_24dp, heart(list, "Heart Flat"));
        Listings.card(list, "Heart Flat").findViewById(R.id.save_property).performClick();
        // The save completes asynchronously, so the red heart is waited for, not asserted at once.
        Backend.waitFor("a red heart", () -> heart(list, "Heart Flat") == R.drawable.ic_favorite_red_24dp);
        // a new start marks the card from Room, whichever of the list and Room answers first
        RecyclerView again = openHome("Heart Flat");
        Backend.waitFor("the saved red heart", () -> heart(again, "Heart Flat") == R.drawable.ic_favorite_red_24dp);
        Listings.card(again, "Heart Flat").findViewById(R.id.save_property).performClick();
        // A second tap removes the favourite, and the heart turns white again.
        Backend.waitFor("a white heart", () -> heart(again, "Heart Flat") == R.drawable.ic_favorite_white_24dp);
        // Unlike the red check, this is asserted as soon as the card appears on a third fresh
        // start, so no red heart may show even briefly.
        assertEquals(R.drawable.ic_favorite_white_24dp, heart(openHome("Heart Flat"), "Heart Flat"));
    }

    @Test
    public void aCardOpensDetailsAndItsOwnerOpensAgentDetails() {
        long id = listing("home-taps@example.com", "Tap Flat");
        View card = Listings.card(openHome("Tap Flat"), "Tap Flat");
        card.performClick();
        // Tapping the card itself sends the listing's id to the details screen.
        Intent details = Listings.started(activity, PropertyDetailsActivity.class);
        assertEquals(id, details.getLongExtra("PROPERTY_ID_KEY", 0));
        card.findViewById(R.id.property_ownner_name).performClick();
        Intent owner = Listings.started(activity, AgentDetailsActivity.class);
        assertEquals(4, owner.getIntExtra("AGENT_ROLE_KEY", 0));
        // The owner's id must be a real positive value, not the default 0.
        assertTrue(owner.getLongExtra("AGENT_ID_KEY", 0) > 0);
        // The owner's picture also starts the agent screen, just as the name does.
        card.findViewById(R.id.property_owner_picture).performClick();
        Listings.started(activity, AgentDetailsActivity.class);
        // Building AgentDetailsActivity from the owner intent checks it starts with those extras
        // without throwing.
        Robolectric.buildActivity(AgentDetailsActivity.class, owner).setup();
    }

    @Test
    public void aServerErrorShowsTheErrorPanelAndRetryLoadsAgainIntoTheEmptyMessage() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port; the socket is closed at once so
        // StubServer can take that port later.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Points the API base URL at that port, where nothing listens yet, so the first load
        // fails.
        System.setProperty("zama.api.baseUrl", "https://localhost:" + port + "/v1/");
        StubServer empty = new StubServer(port);
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_home);
            View home = Listings.fragment(activity, HomeFragment.class).getView();
            View error = home.findViewById(R.id.page_error_wrapper);
            Backend.waitFor("the error panel", () -> error.getVisibility() == View.VISIBLE);
            assertTrue(((TextView) home.findViewById(R.id.tv_page_error)).getText().length() > 0);
            // The stub starts only now, so the retry, unlike the first load, gets an answer.
            empty.start();
            Listings.tap(home.findViewById(R.id.btn_retry_loading));
            TextView message = home.findViewById(R.id.tv_empty_data);
            Backend.waitFor("the empty message", () -> message.getVisibility() == View.VISIBLE);
            assertEquals(activity.getString(R.string.no_fetured_property_currently), message.getText().toString());
            assertNotEquals(View.VISIBLE, error.getVisibility());
            // After a successful load the progress wrapper must return to INVISIBLE.
            assertEquals(View.INVISIBLE, home.findViewById(R.id.progress_bar_wrapper).getVisibility());
        } finally {
            // Runs even if an assertion fails: it stops the stub and points the base URL back at
            // the backend, so later tests reach it.
            empty.stop();
            System.setProperty("zama.api.baseUrl", Backend.start().urls().api);
        }
    }
}
