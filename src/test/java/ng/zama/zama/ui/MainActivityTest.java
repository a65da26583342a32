package ng.zama.zama.ui;

import static org.junit.Assert.assertEquals;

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
        int[] pages = {0, 2, 3, 1};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            Backend.waitFor("the pager to settle", () -> true);
            assertEquals(pages[i], pager.getCurrentItem());
            assertEquals(tabs[i], nav.getSelectedItemId());
        }
    }
}
