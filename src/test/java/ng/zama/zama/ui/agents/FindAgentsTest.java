/*
 * Covers searching for agents and agencies, starting from the More tab of MainActivity and going
 * into FindAgentsActivity. Its view pager holds an agents tab and an agencies tab that share one
 * filter panel. The panel opens from the menu, picks a state and then a city from spinners, and
 * closes itself once the city is chosen. Both tabs then reload for that city. The tests check that
 * filtered rows open the right details screen with the right extras. They also check that both
 * tabs keep paging until they hold the total the backend reports for a city, and that a city with
 * no accounts shows the empty text in each tab. The last test checks that the agency agents screen
 * lists an agency's agents, or shows a 404 panel with retry for an id that is not an agency.
 */
package ng.zama.zama.ui.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.Listings;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.ui.MainActivity;
import ng.zama.zama.ui.agencyagents.AgencyAgentsActivity;
import ng.zama.zama.ui.agencydetails.AgencyDetailsActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.findagents.FindAgenciesFragment;
import ng.zama.zama.ui.findagents.FindAgentsActivity;
import ng.zama.zama.ui.findagents.FindAgentsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindAgentsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Both tabs use the id rv_agent_list, so the search must start at the right fragment's root
     * view. Throws AssertionError if the activity holds no fragment of that class.
     */
    private static View page(FindAgentsActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Selects the entry of the id once the spinner holds it (a city list may still be the last state's). */
    private static void select(Spinner spinner, int id, boolean state) {
        // A one-element array lets the lambda pass the found position out. A result of 0 means not
        // found, so the wait keeps going until the entry has loaded.
        int[] at = {0};
        Backend.waitFor("entry " + id, () -> (at[0] = position(spinner, id, state)) > 0);
        spinner.setSelection(at[0]);
        Backend.waitFor("the selection", () -> true);
    }

    /**
     * Starts at index 1 and so never returns index 0. It compares ids as State or City according
     * to the flag. It returns 0 when there is no adapter or no match, for example while the city
     * spinner still holds the previous state's cities.
     */
    private static int position(Spinner spinner, int id, boolean state) {
        for (int i = 1; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            Object item = spinner.getAdapter().getItem(i);
            if ((state ? ((State) item).id : ((City) item).id) == id) return i;
        }
        return 0;
    }

    /** Opens the filter from the menu and picks the state, then the city. */
    private static void filter(FindAgentsActivity activity, int stateId, int cityId) {
        // The panel has to be visible after the menu click. It must be gone again after the city
        // is picked, without any confirm button.
        shadowOf(activity).clickMenuItem(R.id.action_filter_agents);
        assertTrue(People.shown(activity.findViewById(R.id.filter_wrapper)));
        select(activity.findViewById(R.id.sp_states), stateId, true);
        select(activity.findViewById(R.id.sp_cities), cityId, false);
        assertFalse(People.shown(activity.findViewById(R.id.filter_wrapper)));
    }

    @Test
    public void moreTabOpensFindAgentsWhereACityFiltersBothTabsAndRowsOpenDetails() {
        // The third argument matches the coverage_location_id that total queries. Chidi Aba and
        // Aba Realty are made with 2 and must appear under city 2, while Bola Uyo, made with 4,
        // must not.
        String agent = People.account(3, "Chidi Aba", 2);
        String agency = People.account(2, "Aba Realty", 2);
        People.account(3, "Bola Uyo", 4);

        // The More tab's button only starts FindAgentsActivity. The test builds that activity
        // itself from the captured intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_more);
        Backend.waitFor("the More tab", () -> main.findViewById(R.id.btn_find_agent) != null);
        People.click(main.findViewById(R.id.btn_find_agent));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FindAgentsActivity.class.getName(), started.getComponent().getClassName());

        FindAgentsActivity activity = Robolectric.buildActivity(FindAgentsActivity.class, started).setup().get();
        assertEquals("Find agents & agencies", activity.getTitle().toString());
        RecyclerView agents = page(activity, FindAgentsFragment.class).findViewById(R.id.rv_agent_list);
        RecyclerView agencies = page(activity, FindAgenciesFragment.class).findViewById(R.id.rv_agent_list);
        // Both tabs load unfiltered first, so the filter has to replace rows that are already
        // shown.
        Backend.waitFor("the first pages", () -> People.count(agents) > 0 && People.count(agencies) > 0);

        // Cancelling closes the panel without any selection.
        shadowOf(activity).clickMenuItem(R.id.action_filter_agents);
        People.click(activity.findViewById(R.id.btn_cancel_filter));
        assertFalse(People.shown(activity.findViewById(R.id.filter_wrapper)));

        filter(activity, 1, 2);
        Backend.waitFor("the Aba agents", () -> People.texts(agents, R.id.tv_agent_name).contains("Chidi Aba Obi"));
        assertFalse(People.texts(agents, R.id.tv_agent_name).contains("Bola Uyo Obi"));
        // Frames pass so that the rows of the unfiltered lists finish animating out.
        Backend.waitFor("only Aba agents", () -> Listings.frame()
                && People.texts(agents, R.id.tv_agent_coverage).stream().allMatch(c -> c.contains("Aba")));
        Backend.waitFor("only the Aba agencies", () -> Listings.frame()
                && People.texts(agencies, R.id.tv_agent_name).contains("Aba Realty")
                && People.texts(agencies, R.id.tv_agent_coverage).stream().allMatch(c -> c.contains("Aba")));

        // Agent rows open AgentDetailsActivity with role 5, the value AgentDetailsTest uses to
        // load an agent's profile.
        int row = People.texts(agents, R.id.tv_agent_name).indexOf("Chidi Aba Obi");
        People.click(agents.getChildAt(row));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(People.id(agent), details.getLongExtra("AGENT_ID_KEY", 0));
        assertEquals(5, details.getIntExtra("AGENT_ROLE_KEY", 0));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        row = People.texts(agencies, R.id.tv_agent_name).indexOf("Aba Realty");
        People.click(agencies.getChildAt(row));
        details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(People.id(agency), details.getLongExtra("AGENCY_ID_KEY", 0));
    }

    /** Scrolls to the last row, letting frames pass, until the list holds all of the total. */
    private static void scrollToEnd(RecyclerView list, int total) {
        // Each pass scrolls to the last loaded row so another page is requested, and runs 50 ms of
        // main-looper time. It stops once the count reaches total, which comes from the backend
        // rather than being fixed.
        Backend.waitFor("all " + total + " rows", () -> {
            list.scrollToPosition(People.count(list) - 1);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return People.count(list) >= total;
        });
    }

    private static int total(String search, int cityId) {
        // Asks page 1 of the search for the city with no signed-in account and reads the reply's
        // total field. For example, total("agent/search", 59) gives the agent count for city 59.
        return Backend.call("GET", search + "?page=1&coverage_location_id=" + cityId, null, null).get("total").getAsInt();
    }

    @Test
    public void bothTabsPageToTheLastPageAndAnEmptyCityShowsTheEmptyText() {
        // Eleven agents and eleven agencies are covered in city 59, so each tab has several rows
        // to page through.
        for (int i = 0; i < 11; i++) {
            People.account(3, "Jalingo Agent" + i, 59);
            People.account(2, "Jalingo Agency" + i, 59);
        }
        FindAgentsActivity activity = Robolectric.buildActivity(FindAgentsActivity.class).setup().get();
        RecyclerView agents = page(activity, FindAgentsFragment.class).findViewById(R.id.rv_agent_list);
        RecyclerView agencies = page(activity, FindAgenciesFragment.class).findViewById(R.id.rv_agent_list);

        filter(activity, 35, 59);
        int agentTotal = total("agent/search", 59);
        int agencyTotal = total("agency/search", 59);
        scrollToEnd(agents, agentTotal);
        scrollToEnd(agencies, agencyTotal);
        // After both lists reach their totals, they are kept at the bottom for one more second. If
        // a page were added twice or past the end, the counts would exceed the totals checked
        // next.
        long end = System.currentTimeMillis() + 1000;
        Backend.waitFor("nothing more", () -> {
            agents.scrollToPosition(People.count(agents) - 1);
            agencies.scrollToPosition(People.count(agencies) - 1);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return System.currentTimeMillis() > end;
        });
        assertEquals(agentTotal, People.count(agents));
        assertEquals(agencyTotal, People.count(agencies));

        // State 2 with city 3 has no accounts made for it, so both lists must empty.
        filter(activity, 2, 3);
        Backend.waitFor("empty lists", () -> People.count(agents) == 0 && People.count(agencies) == 0);
        for (View tab : new View[] {page(activity, FindAgentsFragment.class), page(activity, FindAgenciesFragment.class)}) {
            assertTrue(People.shown(tab.findViewById(R.id.empty_list_view)));
            // The agents tab expects the same "No agency found" text as the agencies tab.
            assertEquals("No agency found", People.text(tab, R.id.empty_list_view));
        }
    }

    private static AgencyAgentsActivity agencyAgents(long agencyId, String name) {
        // Passes the id and name extras; the name becomes part of the title "Agents of ...".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyAgentsActivity.class)
                .putExtra("AGENCY_ID_KEY", agencyId).putExtra("AGENCY_NAME_KEY", name);
        return Robolectric.buildActivity(AgencyAgentsActivity.class, intent).setup().get();
    }

    @Test
    public void anAgencysAgentsListUnderItsTitleAndANonAgencyShowsTheErrorWithRetry() {
        String agency = People.account(2, "Kano Homes");
        People.agencyAgent(agency, "Musa");
        People.agencyAgent(agency, "Hauwa");
        // The two agents made under the agency are expected by their full names, "Musa Eze" and
        // "Hauwa Eze".
        AgencyAgentsActivity activity = agencyAgents(People.id(agency), "Kano Homes");
        assertEquals("Agents of Kano Homes", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.rv_agent_list);
        Backend.waitFor("the agency's agents", () -> People.count(list) == 2);
        assertTrue(People.texts(list, R.id.tv_agent_name).containsAll(java.util.Arrays.asList("Musa Eze", "Hauwa Eze")));

        // A plain agent's id belongs to no agency, so the list load answers 404.
        AgencyAgentsActivity wrong = agencyAgents(People.id(People.account(3, "Lone Agent")), "Lone Agent");
        View error = wrong.findViewById(R.id.page_error_wrapper);
        Backend.waitFor("the error panel", () -> People.shown(error));
        // The error text is read from under the activity's content view.
        assertEquals("404 Not found.", People.text(wrong.findViewById(android.R.id.content), R.id.tv_page_error));
        wrong.findViewById(R.id.btn_retry_loading).performClick();
        assertFalse(People.shown(error));
        Backend.waitFor("the error panel again", () -> People.shown(error));
    }
}
