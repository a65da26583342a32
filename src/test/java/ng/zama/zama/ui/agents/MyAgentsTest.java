/*
 * Drives the agency's My agents screen, the add and edit agent form and the request-rating form
 * end to end under Robolectric. Each test makes its own accounts through People and writes a
 * signed-in session into shared preferences. It then builds DashboardActivity and reaches other
 * screens by choosing drawer items and reading the intent the activity tried to start. open builds
 * a screen from that captured intent after checking that the intent names the expected class. Slow
 * loads are awaited with Backend.waitFor on a condition the user could see, not with fixed delays.
 */
package ng.zama.zama.ui.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.DashboardActivity;
import ng.zama.zama.ui.addeditagent.AddEditAgentActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.requestrating.RequestRatingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Fixes the screen size and density, so every run lays out and measures views against the same
 * device configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyAgentsTest {

    @Before
    public void setUp() {
        // Runs before each test so the backend is up before People creates any account.
        Backend.start();
    }

    /**
     * Chooses a drawer item and returns the next activity the dashboard started. Robolectric
     * returns null when the item only swapped what the dashboard shows, as My agents does.
     */
    private static Intent drawer(ActivityController<DashboardActivity> dashboard, int item) {
        DashboardActivity activity = dashboard.get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Calls the activity's own listener with the menu item instead of tapping the drawer, so
        // whether the drawer is open plays no part.
        activity.onNavigationItemSelected(nav.getMenu().findItem(item));
        // The condition is already true, so this call never waits on a result.
        Backend.waitFor("the drawer item", () -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // Fails here if the drawer item launched a different screen. A null intent, which drawer
        // returns when nothing started, throws a NullPointerException on this line.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the new activity through create, start and resume, so its views exist when
        // the caller reads them.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void type(android.app.Activity a, int id, String text) {
        // Enters text in a field found under the activity's content view, using the same helper as
        // AgentDetailsTest.
        AgentDetailsTest.type(People.content(a), id, text);
    }

    @Test
    public void myAgentsListsTheAgencysAgentsWithTheirStatusAndOpensDetailsOrTheAddForm() {
        // Role 2 makes People.account fill in the agency profile, so this token belongs to an
        // agency that can own agents.
        String agency = People.account(2, "Drawer Homes");
        // Both agents get the fixed last name from People.agencyAgent, so each row reads as its
        // first name followed by that last name.
        long active = People.agencyAgent(agency, "Active");
        long suspended = People.agencyAgent(agency, "Resting");
        JsonObject form = new JsonObject();
        form.addProperty("agent_id", suspended);
        // Suspending the second agent on the server before the screen opens is what should make
        // its row read Inactive.
        Backend.call("POST", "agent/suspend", agency, form);
        People.signIn(agency);
        // The session is written before the dashboard is built, so the activity finds it on
        // create.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        drawer(dashboard, R.id.nav_my_agents);
        DashboardActivity activity = dashboard.get();
        assertEquals("My agents", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.rv_agents);
        // Counts the adapter's items rather than the laid-out children, so the wait holds until
        // both agents have loaded even before any layout has run.
        Backend.waitFor("the agents", () -> People.count(list) == 2);
        java.util.List<String> names = People.texts(list, R.id.tv_agent_name);
        // Row order is not assumed. The row is found by name, and that index also works for the
        // other columns because People.texts reads every column from the same children in the same
        // order.
        int row = names.indexOf("Active Eze");
        assertEquals("Active", People.texts(list, R.id.tv_agent_status).get(row));
        assertEquals("Inactive", People.texts(list, R.id.tv_agent_status).get(names.indexOf("Resting Eze")));
        // Manager is the designation People.agencyAgent always sends.
        assertEquals("Manager", People.texts(list, R.id.tv_agent_designation).get(row));
        // Only checks that the register date is present, leaving its format out of the test.
        assertFalse(People.texts(list, R.id.tv_agent_register_date).get(row).isEmpty());

        People.click(list.getChildAt(row));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentDetailsActivity.class.getName(), details.getComponent().getClassName());
        // 0 is the fallback if AGENT_ID_KEY were missing, so the comparison also proves the extra
        // was set.
        assertEquals(active, details.getLongExtra("AGENT_ID_KEY", 0));
        People.click(activity.findViewById(R.id.fab_add_agent));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEditAgentActivity.class.getName(), add.getComponent().getClassName());
        // The add button opens the same form with no id, which the next test shows gives the form
        // its Add title.
        assertFalse(add.hasExtra("AGENT_ID_KEY"));
    }

    @Test
    public void addingAndEditingAnAgentValidatesShowsTheServersAnswerAndTheListShowsTheChange() {
        // A new agency with no agents, so the list later holds only the agent made here.
        String agency = People.account(2, "Hiring Homes");
        People.signIn(agency);
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        drawer(dashboard, R.id.nav_my_agents);
        RecyclerView list = dashboard.get().findViewById(R.id.rv_agents);
        People.click(dashboard.get().findViewById(R.id.fab_add_agent));
        Intent addIntent = shadowOf(dashboard.get()).getNextStartedActivity();
        // The dashboard is paused and stopped as it would be behind the new form. Its later
        // restart is the point where the list is expected to show the change.
        dashboard.pause().stop();

        AddEditAgentActivity add = open(AddEditAgentActivity.class, addIntent).get();
        assertEquals("Add agent", add.getTitle().toString());
        People.click(add.findViewById(R.id.btn_submit));
        // An empty submit fails before any request. Both messages appear on separate lines, and
        // trim drops surrounding whitespace before the comparison.
        assertEquals("Email is required\nPlease set your account password",
                People.text(People.content(add), R.id.tv_error).trim());
        type(add, R.id.et_first_name, "New");
        type(add, R.id.et_last_name, "Hire");
        // The agency's own email passes the local checks, so the rejection below must come from
        // the server, whose message is shown word for word.
        type(add, R.id.et_email, People.me(agency).get("email").getAsString());
        type(add, R.id.et_password, "secret1");
        type(add, R.id.et_confirm_password, "secret1");
        People.click(add.findViewById(R.id.btn_submit));
        Backend.waitFor("the server's answer", () -> !People.text(People.content(add), R.id.tv_error).isEmpty());
        assertEquals("The email has already been taken.", People.text(People.content(add), R.id.tv_error));
        // People.email returns a fresh address on every call, so this one is not taken.
        String email = People.email("new-hire");
        type(add, R.id.et_email, email);
        ((Spinner) People.content(add).findViewById(R.id.sp_agent_designation)).setSelection(3);
        People.click(add.findViewById(R.id.btn_submit));
        Backend.waitFor("the screen to close", add::isFinishing);
        // A successful create closes the form and names the new email in a toast.
        assertEquals("Agent created. A confirmation link has been sent to " + email + ".", ShadowToast.getTextOfLatestToast());

        // Bringing the dashboard back to the front should refresh the list. The list is read
        // through the RecyclerView reference taken before the dashboard stopped.
        dashboard.restart().start().resume();
        Backend.waitFor("the new agent", () -> People.texts(list, R.id.tv_agent_name).contains("New Hire"));
        // The agency has a single agent, so the first child is the new hire.
        People.click(list.getChildAt(0));
        long id = shadowOf(dashboard.get()).getNextStartedActivity().getLongExtra("AGENT_ID_KEY", 0);
        dashboard.pause().stop();

        // The edit form is opened with the new agent's id under AGENT_ID_KEY, which switches the
        // form to Edit and makes it load that agent.
        Intent editIntent = new Intent(dashboard.get(), AddEditAgentActivity.class).putExtra("AGENT_ID_KEY", id);
        ActivityController<AddEditAgentActivity> editing = open(AddEditAgentActivity.class, editIntent);
        AddEditAgentActivity loaded = editing.get();
        assertEquals("Edit agent", loaded.getTitle().toString());
        // The form fills in its fields asynchronously; the email matching is taken as the sign
        // that loading has finished.
        Backend.waitFor("the agent's details", () -> People.text(People.content(loaded), R.id.et_email).equals(email));
        assertEquals("New", People.text(People.content(loaded), R.id.et_first_name));
        assertEquals("Director", ((Spinner) People.content(loaded).findViewById(R.id.sp_agent_designation)).getSelectedItem().toString());
        type(loaded, R.id.et_first_name, "Renamed");
        // recreate rebuilds the activity as a configuration change would; the first name typed
        // before it must survive.
        AddEditAgentActivity edit = editing.recreate().get();
        assertEquals("Renamed", People.text(People.content(edit), R.id.et_first_name));
        type(edit, R.id.et_password, "secret2");
        type(edit, R.id.et_confirm_password, "secret2");
        People.click(edit.findViewById(R.id.btn_submit));
        Backend.waitFor("the screen to close", edit::isFinishing);
        assertEquals("Agent updated", ShadowToast.getTextOfLatestToast());
        dashboard.restart().start().resume();
        // Comparing against a one-item list also proves the edit replaced the row instead of
        // adding a second one.
        Backend.waitFor("the renamed agent", () -> People.texts(list, R.id.tv_agent_name).equals(java.util.Arrays.asList("Renamed Hire")));
        assertEquals("Director", People.texts(list, R.id.tv_agent_designation).get(0));
    }

    @Test
    public void requestRatingFromTheDrawerValidatesSendsAndCloses() {
        // Role 3 goes down the agent branch of People.account, which also gives it a telephone.
        String agent = People.account(3, "Asking");
        People.signIn(agent);
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        RequestRatingActivity activity = open(RequestRatingActivity.class, drawer(dashboard, R.id.nav_request_rating)).get();
        assertEquals("Request rating", activity.getTitle().toString());
        People.click(activity.findViewById(R.id.btn_submit));
        // An empty submit fails locally, asking for at least one way to reach the person.
        assertEquals("Please set a phone number or an email", People.text(People.content(activity), R.id.tv_error));

        // A phone number alone is enough; the toast names the number the request was sent to.
        type(activity, R.id.et_phone, "08031112222");
        type(activity, R.id.et_message, "Please rate my service");
        People.click(activity.findViewById(R.id.btn_submit));
        Backend.waitFor("the screen to close", activity::isFinishing);
        assertEquals("Your rating request has been sent to 08031112222", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedOutSessionShowsTheServersAnswerOnMyAgentsAndRequestRating() {
        String agency = People.account(2, "Gone Homes");
        People.signIn(agency);
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        // Logs the token out on the server after the dashboard is built but before My agents
        // loads, so the app still holds a session the server now refuses.
        Backend.call("POST", "logout", agency, null);
        drawer(dashboard, R.id.nav_my_agents);
        View error = dashboard.get().findViewById(R.id.page_error_wrapper);
        Backend.waitFor("the error panel", () -> People.shown(error));
        // The server's logged-out message fills the page error panel in place of the list.
        assertEquals("You have been logged out!", People.text(People.content(dashboard.get()), R.id.tv_page_error));
        dashboard.get().findViewById(R.id.btn_retry_loading).performClick();
        // Retry hides the panel at once, inside performClick; the repeated request then fails
        // again and shows the panel once more.
        assertFalse(People.shown(error));
        Backend.waitFor("the error panel again", () -> People.shown(error));

        RequestRatingActivity request = open(RequestRatingActivity.class, drawer(dashboard, R.id.nav_request_rating)).get();
        type(request, R.id.et_email, People.email("client"));
        People.click(request.findViewById(R.id.btn_submit));
        Backend.waitFor("the server's answer", () -> !People.text(People.content(request), R.id.tv_error).isEmpty());
        // The request form shows the same server message on its own error line.
        assertEquals("You have been logged out!", People.text(People.content(request), R.id.tv_error));
        // A failed send keeps the form open with its submit button visible for another try.
        assertFalse(request.isFinishing());
        assertTrue(People.shown(request.findViewById(R.id.btn_submit)));
    }
}
