/*
 * Robolectric tests of the main screen, each run after Backend.start(). The first test checks that
 * the bottom navigation and the ViewPager stay in step: the screen opens on search at page 1, and
 * home, search, sell and more map to pages 0, 1, 2 and 3. The second checks that the first-run
 * tour shows its four titles in order, each closed with Next, and does not return on a second
 * launch.
 */
package ng.zama.zama.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ng.zama.zama.Backend;
import ng.zama.zama.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void opensOnSearchAndTheBottomBarMovesBetweenTheFourTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(R.id.nav_search, nav.getSelectedItemId());
        assertEquals(1, pager.getCurrentItem());

        int[] tabs = {R.id.nav_home, R.id.nav_sell, R.id.nav_more, R.id.nav_search};
        // Pages pair with tabs by index, so nav_sell must leave the pager on page 2, and ending on
        // nav_search checks the way back to the start page.
        int[] pages = {0, 2, 3, 1};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            Backend.waitFor("the pager to settle", () -> true);
            assertEquals(pages[i], pager.getCurrentItem());
            assertEquals(tabs[i], nav.getSelectedItemId());
        }
    }

    @Test
    public void theFirstRunTourShowsItsFourStepsInOrderOnlyOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] titles = {R.string.home_caps, R.string.search_caps, R.string.sell_caps, R.string.more_caps};
        for (int title : titles) {
            String text = activity.getString(title);
            // Each title is awaited before its Next is clicked, since a step appears only after
            // the previous Next; find returns null, and the click fails, if Next is not shown.
            Backend.waitFor(text, () -> find(activity.getWindow().getDecorView(), text) != null);
            ((Button) find(activity.getWindow().getDecorView(), activity.getString(R.string.next))).performClick();
        }
        Backend.waitFor("the tour to close", () -> true);
        assertNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.more_caps)));

        // The second activity sees the state the finished tour left, so its first title must be
        // absent.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor("the second start", () -> true);
        assertNull(find(again.getWindow().getDecorView(), activity.getString(R.string.home_caps)));
    }

    /** The shown TextView (or Button) under root whose text is the given one, or null. */
    private static TextView find(View root, String text) {
        // isShown also needs every ancestor visible, so hidden views with the same text are passed
        // over; the search is depth-first and returns the first match, Buttons included since they
        // are TextViews.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
