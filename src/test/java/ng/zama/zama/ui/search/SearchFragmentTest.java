/*
 * Drives the search tab of MainActivity against a backend filled through Listings: the map, the
 * list view, text and place search, the filter dialog, paging, a server error with retry, and the
 * first-visit tour. Helpers reach the SearchFragment's view through screen() on each use, so they
 * always act on the current MainActivity. map() gets the GoogleMap from MapView.getMapAsync, and
 * searchedMap() waits until the first search has set zoom 10 so later searches start after it.
 * Touches are sent as raw MotionEvents so the map's own gesture handling runs, and each test gives
 * its listings distinct titles so markers and rows can be told apart.
 */
package ng.zama.zama.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.common.LocationTracker;
import ng.zama.zama.ui.Listings;
import ng.zama.zama.ui.MainActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesActivity;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;
import ng.zama.zama.ui.search.mapsearch.MapSearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Kept so the tour test can pause and resume the activity it built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the search fragment is
        // attached before any helper runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private View screen() {
        // Looked up on every call, so after open() builds a new MainActivity no helper holds a
        // view of the old one.
        return Listings.fragment(main, SearchFragment.class).getView();
    }

    private GoogleMap map() {
        // A one-slot array lets the callback lambda hand the map out, since a captured local must
        // be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen().findViewById(R.id.map_search_view)).getMapAsync(m -> map[0] = m);
        Backend.waitFor("the map", () -> map[0] != null);
        return map[0];
    }

    /** The map once the first search (around the default place) has set the camera's zoom. */
    private GoogleMap searchedMap() {
        GoogleMap map = map();
        // Zoom 10 is the value the first search leaves on the camera; a place search changes it to
        // 13, as a later test checks.
        Backend.waitFor("the first search", () -> map.getCameraPosition().zoom == 10f);
        return map;
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMarkers()) titles.add(m.getTitle());
        return titles;
    }

    /**
     * Returns the first marker with that title or null, which the waits use to tell when a marker
     * appears or goes.
     */
    private static Marker marker(GoogleMap map, String title) {
        for (Marker m : map.getMarkers()) if (title.equals(m.getTitle())) return m;
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event times are both now and metaState 0 means no modifier keys; the event is
        // recycled after dispatch because obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private void searchFor(String text) {
        EditText field = screen().findViewById(R.id.search);
        field.setText(text);
        // The search action is fired straight on the field, as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private RecyclerView listView() {
        // The list is reached through the nav_list_view menu item, and its RecyclerView exists
        // only after that switch, hence the wait.
        shadowOf(main).clickMenuItem(R.id.nav_list_view);
        Backend.waitFor("the list view", () -> screen().findViewById(R.id.rv_properties) != null);
        return screen().findViewById(R.id.rv_properties);
    }

    /** The rows' titles, read anew when an answer replaced the list while frames passed. */
    private static List<String> rows(RecyclerView list) {
        // A row not yet laid out is scrolled to and read again. If the item count changes between
        // the first count and a later row, a new answer replaced the list mid-read, so the whole
        // read restarts and the titles never mix two answers.
        List<String> titles = new ArrayList<>();
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = Listings.row(list, i);
            if (row == null) {
                list.scrollToPosition(i);
                row = Listings.row(list, i);
            }
            if (list.getAdapter().getItemCount() != count) return rows(list);
            titles.add(((TextView) row.findViewById(R.id.tv_property_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theMapShowsListingsNearTheDefaultPlaceOrTheUserAndAMarkerOpensItsListing() {
        String token = Backend.confirmedUser(4, "search-map@example.com", "secret123");
        // The first listing lies near the point the camera is checked against and the second far
        // from it, so only the first marker should appear at first.
        long yaba = Listings.create(token, Listings.home("Yaba Map Flat", 40, 800000, 2, 6.5095, 3.3711));
        Listings.create(token, Listings.home("Garki Map Flat", 19, 800000, 2, 9.0375, 7.489));
        open();
        GoogleMap map = map();
        Backend.waitFor("the Lagos marker", () -> marker(map, "Yaba Map Flat") != null);
        assertFalse(titles(map).contains("Garki Map Flat"));
        LatLng camera = map.getCameraPosition().target;
        // The camera target must lie within 60_000 of the given point by
        // LocationTracker.distanceBetween; the failure message prints where it was.
        assertTrue(camera.toString(), LocationTracker.distanceBetween(camera.latitude, camera.longitude, 6.52, 3.34) < 60_000);

        // a tap on the marker shows its listing, and a tap on that opens the details
        MapView mapView = screen().findViewById(R.id.map_search_view);
        // The marker's map position is turned into screen pixels through the projection, so the
        // tap lands on it at the current camera.
        Point p = map.getProjection().toScreenLocation(marker(map, "Yaba Map Flat").getPosition());
        // A down then an up at one point make the tap.
        touch(mapView, MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(mapView, MotionEvent.ACTION_UP, p.x, p.y);
        // The card for the tapped marker must be shown, and a tap on it starts the details screen
        // with that listing's id.
        View card = screen().findViewById(R.id.selected_property_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Yaba Map Flat", ((TextView) screen().findViewById(R.id.tv_selected_property_title)).getText().toString());
        card.performClick();
        assertEquals(yaba, Listings.started(main, PropertyDetailsActivity.class).getLongExtra("PROPERTY_ID_KEY", 0));

        // the user's position (as the location tracker reports it) searches around the user
        Location abuja = new Location("fused");
        abuja.setLatitude(9.0375);
        abuja.setLongitude(7.489);
        // The position is handed straight to MapSearchFragment.onLocationChanged, which must move
        // the search around it: the far marker appears and the first one goes.
        Listings.fragment(main, MapSearchFragment.class).onLocationChanged(abuja);
        Backend.waitFor("the Abuja marker", () -> marker(map, "Garki Map Flat") != null);
        assertFalse(titles(map).contains("Yaba Map Flat"));
        LatLng there = map.getCameraPosition().target;
        assertTrue(there.toString(), LocationTracker.distanceBetween(there.latitude, there.longitude, 9.0375, 7.489) < 60_000);

        // a drag of the map searches the box in view
        float cx = mapView.getWidth() / 2f, cy = mapView.getHeight() / 2f;
        touch(mapView, MotionEvent.ACTION_DOWN, cx, cy);
        // A 5000-pixel drag to the right moves the visible box away from the user's area, so the
        // search of that box must drop its marker.
        touch(mapView, MotionEvent.ACTION_MOVE, cx + 5000, cy);
        touch(mapView, MotionEvent.ACTION_UP, cx + 5000, cy);
        Backend.waitFor("the markers of the box", () -> marker(map, "Garki Map Flat") == null);
    }

    @Test
    public void aSearchedPlaceMovesTheMapAndListsItsListingsAndAnUnknownOneSearchesTheText() {
        String token = Backend.confirmedUser(4, "search-text@example.com", "secret123");
        Listings.create(token, Listings.home("Ikoyi Text Flat", 39, 800000, 2, 6.4549, 3.4346));
        Listings.create(token, Listings.home("Lekki Text Flat", 37, 800000, 2, 6.4478, 3.4723));
        Listings.create(token, Listings.home("Quokka Cottage", 54, 300000, 1, 9.8965, 8.8583));
        open();
        GoogleMap map = searchedMap();
        searchFor("Ikoyi");
        // The two listings lie close together, so the second marker going away shows the place
        // search narrowed the area rather than only adding a marker.
        Backend.waitFor("the Ikoyi marker alone", () -> marker(map, "Ikoyi Text Flat") != null
                && marker(map, "Lekki Text Flat") == null);
        LatLng camera = map.getCameraPosition().target;
        assertTrue(camera.toString(), LocationTracker.distanceBetween(camera.latitude, camera.longitude, 6.4549, 3.4346) < 5_000);
        // A found place sets zoom 13, tighter than the 10 left by the first search.
        assertEquals(13f, map.getCameraPosition().zoom, 0.01);
        RecyclerView list = listView();
        Backend.waitFor("the listed result", () -> rows(list).contains("Ikoyi Text Flat"));
        assertFalse(rows(list).contains("Lekki Text Flat"));

        // A text that matches no place must still find the listing by its title, even though it
        // lies far from the area searched before.
        searchFor("Quokka");
        Backend.waitFor("the text result", () -> rows(list).size() == 1 && rows(list).contains("Quokka Cottage"));
    }

    @Test
    public void theFilterNarrowsByStateCityTypeOwnerBedroomsAndPriceAndCancelCloses() {
        String token = Backend.confirmedUser(4, "search-filter@example.com", "secret123");
        // Each listing below differs from this one in price, type, city, bedrooms or the owner's
        // role, so each filter setting has a listing it must remove.
        Listings.create(token, Listings.home("Gbagada Cheap Flat", 43, 400000, 3, 6.5547, 3.3875));
        Listings.create(token, Listings.home("Gbagada Dear Flat", 43, 9000000, 3, 6.5547, 3.3875));
        JsonObject office = Listings.home("Gbagada Cheap Office", 43, 400000, 0, 6.5547, 3.3875);
        office.addProperty("property_type_id", 1);
        office.addProperty("property_sub_type_id", 1);
        Listings.create(token, office);
        Listings.create(token, Listings.home("Magodo Cheap Flat", 44, 400000, 3, 6.6164, 3.3822));
        Listings.create(token, Listings.home("Gbagada Small Flat", 43, 400000, 1, 6.5547, 3.3875));
        // This one is owned by a role 2 account, so the Property owner choice must drop it.
        Listings.create(Backend.confirmedUser(2, "search-filter-agency@example.com", "secret123"),
                Listings.home("Gbagada Agency Flat", 43, 400000, 3, 6.5547, 3.3875));
        open();
        searchedMap();
        shadowOf(main).clickMenuItem(R.id.nav_filter);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Backend.waitFor("the filter dialog", () -> dialog.isShowing());
        select(dialog, R.id.sp_state, "Lagos");
        // The city spinner fills only after a state is chosen, so the test waits for the city to
        // be listed before selecting it.
        Backend.waitFor("the Lagos cities", () -> indexOf(dialog.findViewById(R.id.sp_city), "Gbagada") > 0);
        select(dialog, R.id.sp_city, "Gbagada");
        select(dialog, R.id.sp_property_type, "Residential");
        // The subtype spinner likewise fills only after a type is chosen, marked here by Bungalow
        // appearing.
        Backend.waitFor("the residential subtypes", () -> indexOf(dialog.findViewById(R.id.sp_property_subtype), "Bungalow") > 0);
        select(dialog, R.id.sp_agent_type, "Property owner");
        select(dialog, R.id.sp_bedrooms, "3");
        ((EditText) dialog.findViewById(R.id.sp_min_price)).setText("100000");
        ((EditText) dialog.findViewById(R.id.sp_max_price)).setText("1000000");
        dialog.findViewById(R.id.btn_apply_filter).performClick();
        // Apply closes the dialog at once, before any answer arrives.
        assertFalse(dialog.isShowing());
        RecyclerView list = listView();
        // Frames pass so that rows of the earlier search finish animating out.
        Backend.waitFor("only the filtered result", () -> Listings.frame()
                && rows(list).equals(Collections.singletonList("Gbagada Cheap Flat")));

        shadowOf(main).clickMenuItem(R.id.nav_filter);
        // The same dialog instance is shown again, so the test checks the one it already holds.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel_filter).performClick();
        assertFalse(dialog.isShowing());
    }

    private static int indexOf(Spinner spinner, String text) {
        // Returns -1 when no adapter is set yet or nothing matches; items are compared by
        // String.valueOf, so any item type works.
        if (spinner.getAdapter() == null) return -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }

    private static void select(AlertDialog dialog, int id, String text) {
        Spinner spinner = dialog.findViewById(id);
        // After the selection one frame runs and the always-true wait lets work posted by the
        // selection run before the next step.
        spinner.setSelection(indexOf(spinner, text));
        Listings.frame();
        Backend.waitFor("the selection", () -> true);
    }

    @Test
    public void theListPagesOpensDetailsAndOwnersAndItsHeartSavesAFavourite() {
        String token = Backend.confirmedUser(4, "search-list@example.com", "secret123");
        List<Long> ids = new ArrayList<>();
        // Eleven listings make one full page of ten and a second page of one, as the counts below
        // expect.
        for (int i = 0; i < 11; i++) {
            ids.add(Listings.create(token, Listings.home("Wombat House " + i, 54, 300000, 1, 9.8965, 8.8583)));
        }
        open();
        searchedMap();
        RecyclerView list = listView();
        searchFor("Wombat");
        // The last one created, number 10, must head the first page and number 0 end the second.
        Backend.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10
                && rows(list).get(0).equals("Wombat House 10"));
        // Scrolling to the last row of the first page is what asks for the next page.
        list.smoothScrollToPosition(9);
        Backend.waitFor("the next page", () -> Listings.frame() && list.getAdapter().getItemCount() == 11);
        assertEquals("Wombat House 0", rows(list).get(10));
        // the last page asks for no more
        list.smoothScrollToPosition(10);
        // About 1.5 s of frames pass after the last page is reached, then no more rows may have
        // loaded and the bottom loader must stay hidden.
        long end = System.currentTimeMillis() + 1500;
        Backend.waitFor("a while", () -> Listings.frame() && System.currentTimeMillis() > end);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, screen().findViewById(R.id.progress_bar_wrapper_bottom).getVisibility());

        // with a filter set, searching with the field cleared starts again at the first page
        shadowOf(main).clickMenuItem(R.id.nav_filter);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Backend.waitFor("the filter dialog", () -> dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.sp_min_price)).setText("100000");
        dialog.findViewById(R.id.btn_apply_filter).performClick();
        // Applying a filter must start again from a page of ten.
        Backend.waitFor("the filtered first page", () -> Listings.frame() && list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        list.smoothScrollToPosition(9);
        Backend.waitFor("its next page", () -> Listings.frame() && list.getAdapter().getItemCount() == 11);
        // Searching with the field cleared while a filter is set must drop back to the first page
        // rather than keep eleven rows.
        searchFor("");
        // The count leaving 11 marks that a fresh answer replaced the list.
        Backend.waitFor("the search again", () -> Listings.frame() && list.getAdapter().getItemCount() != 11);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Wombat House 10", rows(list).get(0));

        list.scrollToPosition(0);
        View row = Listings.row(list, 0);
        row.performClick();
        assertEquals((long) ids.get(10), Listings.started(main, PropertyDetailsActivity.class).getLongExtra("PROPERTY_ID_KEY", 0));
        // The owner's name must open the owner's details with role 4, the role the listings'
        // creator was made with.
        row.findViewById(R.id.property_ownner_name).performClick();
        assertEquals(4, Listings.started(main, AgentDetailsActivity.class).getIntExtra("AGENT_ROLE_KEY", 0));
        row.findViewById(R.id.save_property).performClick();
        // The row is looked up again on each check, and its heart must switch to the red drawable
        // once the save is done.
        Backend.waitFor("a red heart", () -> shadowOf(((android.widget.ImageView) Listings.row(list, 0)
                .findViewById(R.id.save_property)).getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_red_24dp);
        // A fresh FavoritePropertiesActivity must then show the saved listing in its first row.
        FavoritePropertiesActivity favourites = Robolectric.buildActivity(FavoritePropertiesActivity.class).setup().get();
        RecyclerView saved = favourites.findViewById(R.id.rv_properties);
        Backend.waitFor("the saved listing", () -> Listings.row(saved, 0) != null);
        assertEquals("Wombat House 10", ((TextView) Listings.row(saved, 0).findViewById(R.id.tv_property_title)).getText().toString());
    }

    /**
     * The requests wait in line behind a held one while the user's position moves and the list is
     * scrolled to its end, so the next page is asked for before the new area's answer comes.
     */
    @Test
    public void aSearchNearTheUserMadeWhileMoreRowsLoadShowsTheNewAreaFromItsFirstPage() {
        String token = Backend.confirmedUser(4, "search-near@example.com", "secret123");
        for (int i = 0; i < 11; i++) {
            Listings.create(token, Listings.home("Numbat House " + i, 54, 300000, 1, 9.8965, 8.8583));
        }
        Listings.create(token, Listings.home("Sokoto Near Hut", 58, 300000, 1, 13.0059, 5.2476));
        open();
        searchedMap();
        RecyclerView list = listView();
        searchFor("Numbat");
        Backend.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10
                && rows(list).get(0).equals("Numbat House 10"));

        // A single-thread executor whose first task blocks on the latch holds every later task
        // behind it.
        ExecutorService io = Executors.newSingleThreadExecutor();
        CountDownLatch held = new CountDownLatch(1);
        io.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // Every Rx io task now queues on that thread, so the location search and the next-page
        // request both wait, in that order, until the latch opens.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        try {
            Location sokoto = new Location("fused");
            sokoto.setLatitude(13.0059);
            sokoto.setLongitude(5.2476);
            Listings.fragment(main, MapSearchFragment.class).onLocationChanged(sokoto);
            // Scrolling to row 9 asks for the next page of the old results while the new area's
            // search is still held.
            list.smoothScrollToPosition(9);
            Backend.waitFor("the next page asked for", () -> Listings.frame()
                    && screen().findViewById(R.id.progress_bar_wrapper_bottom).getVisibility() == View.VISIBLE);
            held.countDown();
            Backend.waitFor("the new area's listing", () -> Listings.frame() && rows(list).contains("Sokoto Near Hut"));
            // No old row may remain, so the late next-page answer must not be added to the new
            // area's list.
            for (String title : rows(list)) assertFalse(title, title.startsWith("Numbat"));
            Backend.waitFor("the page loader to go", () ->
                    screen().findViewById(R.id.progress_bar_wrapper).getVisibility() == View.INVISIBLE);
        } finally {
            // Clearing the handler restores the default io scheduler for later tests.
            RxJavaPlugins.setIoSchedulerHandler(null);
            // Counting down again frees the thread if the test failed before the release, so
            // shutdown can let it end.
            held.countDown();
            io.shutdown();
        }
    }

    @Test
    public void aServerErrorShowsTheErrorPanelAndRetryLoadsAgain() throws Exception {
        int port;
        // Binding port 0 makes the system pick a free port; the socket closes at once so the stub
        // server can bind that port later.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The app is pointed at that port before the server starts, so the first search finds
        // nothing listening and fails.
        System.setProperty("zama.api.baseUrl", "https://localhost:" + port + "/v1/");
        StubServer other = new StubServer(port);
        try {
            open();
            map();
            View error = screen().findViewById(R.id.page_error_wrapper);
            Backend.waitFor("the error panel", () -> error.getVisibility() == View.VISIBLE);
            assertTrue(((TextView) screen().findViewById(R.id.tv_page_error)).getText().length() > 0);
            // The server starts only now, so the retry succeeds where the first try failed.
            other.start();
            Listings.tap(screen().findViewById(R.id.btn_retry_loading));
            // The stub server's answer holds no listing, so success shows as the no-result toast,
            // and both the error panel and the loader must then be hidden.
            Backend.waitFor("the no-result message", () -> main.getString(R.string.no_property_found).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.INVISIBLE, error.getVisibility());
            assertEquals(View.INVISIBLE, screen().findViewById(R.id.progress_bar_wrapper).getVisibility());
        } finally {
            other.stop();
            // The base URL is set back to the shared backend's api address even when the test
            // fails, so later tests do not reach the stopped stub.
            System.setProperty("zama.api.baseUrl", Backend.start().urls().api);
        }
    }

    @Test
    public void theSearchHintTourShowsOnceOnTheFirstVisit() {
        open();
        map();
        controller.pause().resume();
        // The tour is awaited after the first activity is paused and resumed.
        Backend.waitFor("the tour", () -> Listings.frame() && tour() != null);
        // A second MainActivity goes through the same pause and resume and must not show the tour
        // again.
        open();
        map();
        controller.pause().resume();
        // Three seconds of main-looper time pass first, so a tour posted with a delay would
        // already be showing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNull(tour());
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares the CharSequence as it is, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The search screen's tour overlay (MainActivity has its own for the bottom bar). */
    private View tour() {
        // Returns the child of the content frame that holds the LIST/MAP text anywhere below it,
        // or null when no such overlay is showing.
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (hasText(content.getChildAt(i), "LIST/MAP")) return content.getChildAt(i);
        }
        return null;
    }
}
