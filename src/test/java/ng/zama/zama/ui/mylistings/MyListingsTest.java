/*
 * Robolectric tests of the My Listings screen in DashboardActivity. Its four tabs are pages of a
 * ViewPager, each with its own RecyclerView: active (status 1), pending (status 2), incomplete
 * drafts, and sold. Each test signs in a fresh role-5 user by storing its token and profile in the
 * "Zama" preferences, then creates listings and drafts through the backend. It opens the screen
 * through the navigation menu and drives tabs, rows and dialogs. Results are compared both with
 * the laid-out rows and with the server's own lists. The pull test swaps the RxJava schedulers so
 * a delete's request and answer run only when the test releases them.
 */
package ng.zama.zama.ui.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.DashboardActivity;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyActivity;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyListingsTest {

    /**
     * The signed-in user's token, set by signIn and used by every backend helper; changing the
     * stored preference later does not change this field.
     */
    private String token;
    private DashboardActivity activity;
    private MyListingsFragment screen;

    @Before
    public void setUp() {
        Backend.start();
    }

    // ---------------------------------------------------------------- arranging

    private void signIn(String name) {
        // nanoTime makes the email unique, so repeated sign-ins never reuse an account.
        token = Backend.confirmedUser(5, name + System.nanoTime() + "@example.com", "secret123");
        JsonObject me = Backend.call("GET", "me", token, null).getAsJsonObject("data");
        // commit writes synchronously, so the preferences are in place before the activity that
        // reads them is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", 0).edit()
                .putString("API_TOKEN_KEY", token).putString("CURRENT_USER_KEY", me.toString()).commit();
    }

    private long listing(String title, int status) {
        // Property type 2 is the default; only the commercial case passes another type.
        return listing(title, status, 2);
    }

    private long listing(String title, int status, int type) {
        JsonObject p = new JsonObject();
        p.addProperty("title", title);
        p.addProperty("location_id", 1);
        p.addProperty("property_type_id", type);
        p.addProperty("address_line1", "1 Main Road");
        p.addProperty("price", 1000);
        p.addProperty("status", status);
        // Answers the id the server gave the new listing.
        return Backend.call("POST", "property/create", token, p).getAsJsonObject("data").get("id").getAsLong();
    }

    private void draft(String title) {
        // A draft carries only a title, wrapped in a "draft" object.
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        JsonObject body = new JsonObject();
        body.add("draft", d);
        Backend.call("POST", "property/draft/create", token, body);
    }

    /**
     * Answers the titles of a server list in the server's order. Draft entries keep the title
     * inside their "draft" object, while plain listings carry it at the top level.
     */
    private List<String> server(String path) {
        JsonArray data = Backend.call("GET", path, token, null).getAsJsonArray("data");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            JsonObject o = data.get(i).getAsJsonObject();
            titles.add((o.has("draft") ? o.getAsJsonObject("draft") : o).get("title").getAsString());
        }
        return titles;
    }

    private void openMyListings() {
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Calls the navigation handler directly with the My Listings menu item, as a tap in the
        // drawer would.
        activity.onNavigationItemSelected(
                ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view))
                        .getMenu().findItem(R.id.nav_my_listings));
        // The fragment is added asynchronously, so it is looked up by its TAG only once it exists.
        Backend.waitFor("my listings", () -> activity.getSupportFragmentManager()
                .findFragmentByTag(MyListingsFragment.TAG) != null);
        screen = (MyListingsFragment) activity.getSupportFragmentManager().findFragmentByTag(MyListingsFragment.TAG);
    }

    /** Taps the tab at the position and answers that page's fragment once it shows. */
    private Fragment tab(int position) {
        // The first child of sliding_tabs is the strip that holds one view per tab, in tab order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.getView().findViewById(R.id.sliding_tabs)).getChildAt(0);
        strip.getChildAt(position).performClick();
        ViewPager pager = screen.getView().findViewById(R.id.form_view_pager);
        Backend.waitFor("tab " + position, () -> pager.getCurrentItem() == position);
        // "android:switcher:<pager id>:<position>" is the tag a FragmentPagerAdapter gives its
        // page fragments, so this finds the page just shown.
        return screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    private static RecyclerView rows(Fragment tab) {
        return tab.getView().findViewById(R.id.rv_agent_listings);
    }

    /**
     * Measures and lays out the list at 720 by 4000 pixels, so every row in these small tests is
     * bound as a child. Without that pass the RecyclerView would have no children to read. Answers
     * the titles in row order.
     */
    private static List<String> titles(Fragment tab) {
        RecyclerView list = rows(tab);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_property_title)).getText().toString());
        }
        return titles;
    }

    private static void waitForRows(Fragment tab, List<String> expected) {
        // The titles must match exactly and in order, so a wrong order keeps the wait going.
        Backend.waitFor("rows " + expected, () -> titles(tab).equals(expected));
    }

    private static View row(Fragment tab, int index) {
        // Called for its layout pass, so getChildAt sees the rows as they are now.
        titles(tab);
        return rows(tab).getChildAt(index);
    }

    /**
     * Presses the positive button of the newest dialog, which is the delete confirmation in these
     * tests.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static List<String> list(String... titles) {
        return java.util.Arrays.asList(titles);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the tab labels' real text
    public void theFourTabsShowTheListingsOfEachState() {
        // Runs on a 360 dp wide xhdpi screen with native graphics, so the label widths, line
        // counts and right edges below are real measurements.
        signIn("tabs");
        listing("Active flat", 1);
        listing("Pending shop", 2);
        // Created as active, then moved to Sold by the mark-sold call.
        long sold = listing("Sold duplex", 1);
        JsonObject s = new JsonObject();
        s.addProperty("property_id", sold);
        Backend.call("POST", "property/mark-sold", token, s);
        draft("Draft bungalow");
        openMyListings();

        assertEquals(activity.getString(R.string.my_listings), activity.getTitle().toString());
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.getView().findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(4, strip.getChildCount());
        // The third tab, the drafts, is labelled "Incomplete".
        assertEquals("Incomplete", ((TextView) strip.getChildAt(2)).getText().toString());
        // on a 360 dp screen each label shows whole, on one line, without scrolling
        for (int i = 0; i < 4; i++) {
            assertEquals(1, ((TextView) strip.getChildAt(i)).getLineCount());
        }
        // The last tab's right edge within the tab layout's width means all four fit without
        // scrolling.
        assertTrue(strip.getChildAt(3).getRight() <= screen.getView().findViewById(R.id.sliding_tabs).getWidth());
        waitForRows(tab(0), list("Active flat"));
        waitForRows(tab(1), list("Pending shop"));
        waitForRows(tab(2), list("Draft bungalow"));
        waitForRows(tab(3), list("Sold duplex"));
        // Sold rows offer no edit button; anything but VISIBLE passes.
        assertTrue(row(tab(3), 0).findViewById(R.id.btn_edit).getVisibility() != View.VISIBLE);

        screen.getView().findViewById(R.id.btn_add_property).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEditPropertyActivity.class.getName(), add.getComponent().getClassName());
        // Without PROPERTY_ID_KEY the add screen opens for a new listing.
        assertFalse(add.hasExtra("PROPERTY_ID_KEY"));
    }

    @Test
    public void activeListingOpensDetailsChangesPriceIsMarkedSoldAndDeleted() {
        signIn("active");
        // Type 1 makes Flat one the commercial listing; it is created first, so it shows second.
        long first = listing("Flat one", 1, 1);
        listing("Flat two", 1);
        openMyListings();
        Fragment active = tab(0);
        // The newest listing comes first, so Flat two is row 0.
        waitForRows(active, list("Flat two", "Flat one"));

        row(active, 1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PropertyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first, details.getLongExtra("PROPERTY_ID_KEY", 0));

        // change price: an empty price is refused (the residential Flat two)
        row(active, 0).findViewById(R.id.btn_edit).performClick();
        // On an active row, edit opens a change-price dialog instead of the edit screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText("");
        dialog.findViewById(R.id.btn_change_price).performClick();
        assertEquals(activity.getString(R.string.invalid_property_price),
                ((TextView) dialog.findViewById(R.id.tv_error)).getText().toString());
        // A refused price leaves the dialog open with its error.
        assertTrue(dialog.isShowing());
        // a lone decimal point, as the decimal field takes it, is refused the same way
        ((EditText) dialog.findViewById(R.id.et_price)).setText(".");
        dialog.findViewById(R.id.btn_change_price).performClick();
        assertEquals(activity.getString(R.string.error_processing_form_numbers),
                ((TextView) dialog.findViewById(R.id.tv_error)).getText().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();

        // the commercial Flat one also needs its price per square metre; then both are saved
        row(active, 1).findViewById(R.id.btn_edit).performClick();
        AlertDialog commercial = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) commercial.findViewById(R.id.et_price)).setText("2500000");
        commercial.findViewById(R.id.btn_change_price).performClick();
        // With only the price filled in, the dialog shows two error lines joined by a newline; the
        // second asks for the price per square metre.
        assertEquals(activity.getString(R.string.invalid_property_price) + "\n" + activity.getString(R.string.price_per_sqm_required),
                ((TextView) commercial.findViewById(R.id.tv_error)).getText().toString());
        ((EditText) commercial.findViewById(R.id.et_price_per_sqm)).setText("5000");
        commercial.findViewById(R.id.btn_change_price).performClick();
        // The save runs asynchronously, so the server's copy is read back until both values match.
        Backend.waitFor("the new prices", () -> {
            JsonObject saved = Backend.call("GET", "property/show/" + first, token, null).getAsJsonObject("data");
            return saved.get("price").getAsDouble() == 2500000 && saved.get("price_per_sqm").getAsDouble() == 5000;
        });

        // mark sold moves it to Sold
        row(active, 1).findViewById(R.id.btn_edit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_mark_sold).performClick();
        // Mark sold takes Flat one off the active list and leaves Flat two.
        waitForRows(active, list("Flat two"));
        assertEquals(list("Flat one"), server("property/list/me?sold=1"));
        waitForRows(tab(3), list("Flat one"));

        // delete after confirming
        Fragment activeAgain = tab(0);
        row(activeAgain, 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        waitForRows(activeAgain, list());
        // The server must also have no active listings left, not only the screen.
        assertEquals(list(), server("property/list/me?status=1"));
    }

    @Test
    public void pendingAndSoldListingsAreEditedOrDeleted() {
        signIn("pending");
        // Kiosk is created after Shop, so it is row 0 and Shop is row 1.
        long pending = listing("Shop", 2);
        listing("Kiosk", 2);
        long sold = listing("Villa", 1);
        JsonObject s = new JsonObject();
        s.addProperty("property_id", sold);
        Backend.call("POST", "property/mark-sold", token, s);
        openMyListings();

        Fragment pendingTab = tab(1);
        waitForRows(pendingTab, list("Kiosk", "Shop"));
        row(pendingTab, 1).findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEditPropertyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(pending, edit.getLongExtra("PROPERTY_ID_KEY", 0));
        // Defaulting to true means this passes only if the extra is present and false.
        assertFalse(edit.getBooleanExtra("IS_DRAFTED_PROPERTY_KEY", true));
        row(pendingTab, 1).findViewById(R.id.btn_delete).performClick();
        confirm();
        waitForRows(pendingTab, list("Kiosk"));
        assertEquals(list("Kiosk"), server("property/list/me?status=2"));

        Fragment soldTab = tab(3);
        waitForRows(soldTab, list("Villa"));
        row(soldTab, 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        waitForRows(soldTab, list());
        assertEquals(list(), server("property/list/me?sold=1"));
    }

    @Test
    public void incompleteDraftIsContinuedOrTheRightOneDeleted() {
        signIn("drafts");
        // An untitled draft shows as a row with an empty title.
        draft("");
        draft("First draft");
        draft("Second draft");
        openMyListings();
        Fragment drafts = tab(2);
        waitForRows(drafts, list("Second draft", "First draft", ""));
        // The server lists drafts in the same order as the rows, so index 1 is First draft; its
        // draft_id is what the edit screen must receive.
        long firstId = Backend.call("GET", "property/draft/list", token, null).getAsJsonArray("data")
                .get(1).getAsJsonObject().get("draft_id").getAsLong();

        row(drafts, 1).findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(firstId, edit.getLongExtra("PROPERTY_ID_KEY", 0));
        // Defaulting to false means this passes only if the extra is present and true.
        assertTrue(edit.getBooleanExtra("IS_DRAFTED_PROPERTY_KEY", false));

        // all drafts are of new properties (inner id 0): the deleted one goes, not the first row,
        // and the row that showed it shows no title for the untitled draft it holds now
        row(drafts, 1).findViewById(R.id.btn_delete).performClick();
        confirm();
        waitForRows(drafts, list("Second draft", ""));
        assertEquals(list("Second draft", ""), server("property/draft/list"));
    }

    /** Puts a finger on the top of the tab's page and drags it down. */
    private static void pullDown(Fragment tab) {
        View page = tab.getView();
        // Touches at y 20, then moves down in ten steps of 60 px to y 620, 20 ms apart, a pull
        // long enough to start a refresh.
        float x = page.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, 20 + 60 * i, 0));
        }
    }

    /**
     * Lifts the finger of pullDown, and ends the pull as the spinner's animation does when it has
     * reached its place (Robolectric runs that animation without its end).
     */
    private static void release(Fragment tab) {
        View page = tab.getView();
        long t = SystemClock.uptimeMillis();
        // Lifts at y 620, where the last move ended.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, page.getWidth() / 2f, 620, 0));
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_refresh);
        // Fails plainly if the pull did not start a refresh, before the listener is called.
        assertTrue("the pull takes", swipe.isRefreshing());
        try {
            // Reads SwipeRefreshLayout's private mListener field and calls its onRefresh, as the
            // finished animation would. A reflection failure becomes an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPullEndingWhileADeleteRunsLeavesNoSpinnerOnAnyTab() {
        signIn("pull");
        listing("Pulled flat", 1);
        listing("Pulled shop", 2);
        draft("Pulled draft");
        long sold = listing("Pulled villa", 1);
        JsonObject s = new JsonObject();
        s.addProperty("property_id", sold);
        Backend.call("POST", "property/mark-sold", token, s);
        openMyListings();
        // Each tab holds exactly one listing, indexed by tab position.
        String[] titles = {"Pulled flat", "Pulled shop", "Pulled draft", "Pulled villa"};
        for (int i = 0; i < titles.length; i++) {
            Fragment tab = tab(i);
            waitForRows(tab, list(titles[i]));
            View progress = tab.getView().findViewById(R.id.progress_bar_wrapper);
            // the delete's request and its answer wait for the test, so the pull begins before the
            // progress overlay shows and ends while it shows
            TestScheduler request = new TestScheduler();
            TestScheduler answer = new TestScheduler();
            // All io work goes to request and all main-thread delivery to answer, so neither runs
            // until its triggerActions.
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> request);
            RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> answer);
            try {
                row(tab, 0).findViewById(R.id.btn_delete).performClick();
                confirm();
                // Runs the confirm's queued work; the overlay stays hidden because the request is
                // still held.
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(progress.getVisibility() != View.VISIBLE);
                pullDown(tab);
                // Releases the request, which lets the progress overlay show.
                request.triggerActions();
                Backend.waitFor("the progress overlay", () -> progress.getVisibility() == View.VISIBLE);
                // The pull ends while the overlay shows, the case where the spinner must still
                // stop.
                release(tab);
                assertFalse("the spinner of tab " + i + " keeps turning",
                        ((SwipeRefreshLayout) tab.getView().findViewById(R.id.swipe_refresh)).isRefreshing());
                // Delivers the held answer, so the delete can finish and empty the list.
                answer.triggerActions();
            } finally {
                // Resets both scheduler handlers even on failure, so later tabs and tests use
                // normal schedulers.
                RxJavaPlugins.setIoSchedulerHandler(null);
                RxAndroidPlugins.setMainThreadSchedulerHandler(null);
            }
            waitForRows(tab, list());
        }
    }

    @Test
    public void emptyTabsAndALoadErrorWithRetry() {
        signIn("empty");
        // Keeps the valid token so it can be put back before the retry.
        String good = token;
        // a token the server does not know makes the first loads fail
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", 0).edit()
                .putString("API_TOKEN_KEY", "not-a-token").commit();
        // Only the stored preference holds the bad token; the token field still holds the good one
        // for backend calls.
        openMyListings();
        Fragment active = tab(0);
        View error = active.getView().findViewById(R.id.page_error_wrapper);
        Backend.waitFor("the error panel", () -> error.getVisibility() == View.VISIBLE);
        assertFalse(((TextView) active.getView().findViewById(R.id.tv_page_error)).getText().toString().isEmpty());

        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", 0).edit()
                .putString("API_TOKEN_KEY", good).commit();
        // The listing is created after the failure, so only a fresh load can show it.
        listing("Back again", 1);
        active.getView().findViewById(R.id.btn_retry_loading).performClick();
        waitForRows(active, list("Back again"));
        // A successful retry hides the error panel.
        assertTrue(error.getVisibility() != View.VISIBLE);

        Fragment pending = tab(1);
        // The user has no pending or sold listings, so a retry on each of those tabs must end in
        // an empty list.
        pending.getView().findViewById(R.id.btn_retry_loading).performClick();
        waitForRows(pending, list());
        Fragment sold = tab(3);
        sold.getView().findViewById(R.id.btn_retry_loading).performClick();
        waitForRows(sold, list());
    }
}
