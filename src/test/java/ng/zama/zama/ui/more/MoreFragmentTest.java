/*
 * Checks that the More tab's find-agent and favourites buttons each ask to start their screen. It
 * also checks that each screen builds from that intent without throwing.
 */
package ng.zama.zama.ui.more;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.Listings;
import ng.zama.zama.ui.MainActivity;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesActivity;
import ng.zama.zama.ui.findagents.FindAgentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void findAgentAndFavouritesOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_more);
        View more = Listings.fragment(activity, MoreFragment.class).getView();
        Listings.tap(more.findViewById(R.id.btn_find_agent));
        // The started intent is fed back to Robolectric, so the test fails if FindAgentsActivity
        // can't complete its setup with it.
        Robolectric.buildActivity(FindAgentsActivity.class, Listings.started(activity, FindAgentsActivity.class)).setup();
        Listings.tap(more.findViewById(R.id.btn_favorites));
        Robolectric.buildActivity(FavoritePropertiesActivity.class,
                Listings.started(activity, FavoritePropertiesActivity.class)).setup();
    }
}
