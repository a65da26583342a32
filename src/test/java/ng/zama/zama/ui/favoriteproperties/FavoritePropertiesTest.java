/*
 * Checks, through Robolectric, that a listing saved with the heart on the Home tab appears on the
 * favourites screen. It also checks that the saved listing opens its details and its owner from
 * there, and disappears when its heart is tapped again. A role-4 user creates the listing through
 * the backend, and MainActivity shows it among the featured cards. openFavourites then reaches the
 * favourites screen through the More tab. Every check on loaded data first waits with
 * Backend.waitFor, because the lists fill after asynchronous loads.
 */
package ng.zama.zama.ui.favoriteproperties;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.Listings;
import ng.zama.zama.ui.MainActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.home.HomeFragment;
import ng.zama.zama.ui.more.MoreFragment;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritePropertiesTest {

    @Before
    public void setUp() {
        // Runs before each test, so each test makes its own user and listing against it.
        Backend.start();
    }

    /** Opens the favourites screen as a user does: More tab, then the favourites entry. */
    private static FavoritePropertiesActivity openFavourites(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_more);
        Listings.tap(Listings.fragment(main, MoreFragment.class).getView().findViewById(R.id.btn_favorites));
        // The button only asks for the activity to start; the test builds
        // FavoritePropertiesActivity itself from the intent that MainActivity sent.
        Intent intent = Listings.started(main, FavoritePropertiesActivity.class);
        return Robolectric.buildActivity(FavoritePropertiesActivity.class, intent).setup().get();
    }

    @Test
    public void savedListingsShowAndTheHeartRemovesOne() {
        // Role 4 is the value that must come back later as AGENT_ROLE_KEY when the owner is
        // tapped.
        String token = Backend.confirmedUser(4, "favourites@example.com", "secret123");
        long id = Listings.create(token, Listings.home("Liked Lekki Flat", 37, 900000, 2, 6.4478, 3.4723));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_home);
        RecyclerView home = Listings.fragment(main, HomeFragment.class).getView().findViewById(R.id.rv_featured_items);
        // The featured list fills after a network load, so the card is looked up only once it
        // exists.
        Backend.waitFor("the featured card", () -> Listings.card(home, "Liked Lekki Flat") != null);
        // Saving from Home is what puts the listing into favourites; nothing else marks it.
        Listings.card(home, "Liked Lekki Flat").findViewById(R.id.save_property).performClick();

        FavoritePropertiesActivity screen = openFavourites(main);
        RecyclerView list = screen.findViewById(R.id.rv_properties);
        Backend.waitFor("the favourite", () -> Listings.row(list, 0) != null);
        assertEquals(screen.getString(R.string.liked_properties), screen.getTitle().toString());
        assertEquals("Liked Lekki Flat", ((TextView) Listings.row(list, 0).findViewById(R.id.tv_property_title)).getText().toString());
        // With a row present the empty view is INVISIBLE, not GONE, and the assertion relies on
        // that exact value.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.empty_list_view).getVisibility());

        // opened again, the screen still shows it; a card and its owner open as on Home
        screen = openFavourites(main);
        RecyclerView again = screen.findViewById(R.id.rv_properties);
        Backend.waitFor("the favourite again", () -> Listings.row(again, 0) != null);
        Listings.row(again, 0).performClick();
        Intent details = Listings.started(screen, PropertyDetailsActivity.class);
        assertEquals(id, details.getLongExtra("PROPERTY_ID_KEY", 0));
        // The owner name opens the agent screen with the owner's role, 4 as created above.
        Listings.row(again, 0).findViewById(R.id.property_ownner_name).performClick();
        Intent owner = Listings.started(screen, AgentDetailsActivity.class);
        assertEquals(4, owner.getIntExtra("AGENT_ROLE_KEY", 0));

        // Tapping the heart on this screen removes the favourite, and that row must then leave the
        // list.
        Listings.row(again, 0).findViewById(R.id.save_property).performClick();
        // screen was reassigned above, so it can't be used inside the lambda; this final copy can.
        FavoritePropertiesActivity shown = screen;
        Backend.waitFor("the empty view", () -> Listings.frame()
                && shown.findViewById(R.id.empty_list_view).getVisibility() == View.VISIBLE);
        // The adapter must be empty as well as the empty view showing, so no stale row is left.
        assertEquals(0, again.getAdapter().getItemCount());
        TextView snackbar = shown.findViewById(R.id.snackbar_text);
        assertEquals(shown.getString(R.string.favorite_property_removed), snackbar.getText().toString());
    }
}
