/*
 * Checks the agent's properties screen. Eleven listings made through the backend must page into a
 * grid until all are shown. The heart on a card saves a favourite and turns red, and a card opens
 * that property's details. The screen is then reopened with a single-thread io scheduler swapped
 * in, so the favourites load finishes before the first page and the saved heart shows red. The
 * scheduler is always restored in finally. A second test shows the empty text for an agent with no
 * listings.
 */
package ng.zama.zama.ui.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.agentproperties.AgentPropertiesActivity;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AgentPropertiesTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Passes the two extras the screen reads; the name becomes part of the title "Properties of
     * ...".
     */
    private static AgentPropertiesActivity open(long userId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentPropertiesActivity.class)
                .putExtra("USER_ID_KEY", userId).putExtra("AGENT_NAME_KEY", name);
        return Robolectric.buildActivity(AgentPropertiesActivity.class, intent).setup().get();
    }

    /**
     * Returns the drawable the heart on a card was created from. row is a child index among the
     * views currently laid out, not an adapter position, so the grid is scrolled back to the top
     * before it is used.
     */
    private static int heart(RecyclerView grid, int row) {
        ImageButton heart = grid.getChildAt(row).findViewById(R.id.save_property);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesTheAgentsPropertiesInAGridWhereTheHeartSavesAFavouriteAndACardOpensDetails() {
        String agent = People.account(3, "Lister");
        // Eleven listings is one more than the ten rows of the first page checked later, so a
        // further page must load to show them all.
        for (int i = 0; i < 11; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("title", "Flat " + i);
            p.addProperty("location_id", 2);
            p.addProperty("property_type_id", 1);
            Backend.call("POST", "property/create", agent, p);
        }
        long userId = People.id(agent);
        AgentPropertiesActivity activity = open(userId, "Lister Obi");
        assertEquals("Properties of Lister Obi", activity.getTitle().toString());
        RecyclerView grid = activity.findViewById(R.id.rv_properties);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // Each pass scrolls to the last loaded row and runs 50 ms of main-looper time so the next
        // page can be requested and bound. The wait ends once all 11 rows are present.
        Backend.waitFor("all pages", () -> {
            grid.smoothScrollToPosition(Math.max(0, People.count(grid) - 1));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return People.count(grid) == 11;
        });
        // Back at the top, child 0 is the first listing. Eleven distinct titles show that no page
        // was added twice.
        grid.scrollToPosition(0);
        java.util.List<String> titles = People.texts(grid, R.id.tv_property_title);
        assertEquals(11, new java.util.HashSet<>(titles).size());

        assertEquals(R.drawable.ic_favorite_white_24dp, heart(grid, 0));
        People.click(grid.getChildAt(0).findViewById(R.id.save_property));
        Backend.waitFor("the favourite", () -> {
            People.texts(grid, R.id.tv_property_title);
            return heart(grid, 0) == R.drawable.ic_favorite_red_24dp;
        });

        People.click(grid.getChildAt(0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PropertyDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Only a positive property id is required, not a specific one.
        assertTrue(details.getLongExtra("PROPERTY_ID_KEY", 0) > 0);

        // The favourites and the first page load on io threads at the same time, and a page that
        // arrives first is not marked; one io thread runs them in the order they were asked for.
        ExecutorService io = Executors.newSingleThreadExecutor();
        // The handler makes every Schedulers.io() call return one backed by the single thread.
        // Work then runs strictly in the order it is submitted.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        try {
            AgentPropertiesActivity again = open(userId, "Lister Obi");
            RecyclerView saved = again.findViewById(R.id.rv_properties);
            // Ten rows, the first page alone, is enough for this check.
            Backend.waitFor("the first page", () -> People.count(saved) == 10);
            People.texts(saved, R.id.tv_property_title);
            // The first title matches the earlier run, so child 0 is the listing that was saved.
            // Its heart must be red and the next one still white.
            assertEquals(titles.get(0), People.text(saved.getChildAt(0), R.id.tv_property_title));
            assertEquals(R.drawable.ic_favorite_red_24dp, heart(saved, 0));
            assertEquals(R.drawable.ic_favorite_white_24dp, heart(saved, 1));
        } finally {
            // The reset runs even when an assertion fails, so later tests do not inherit the
            // single io thread.
            RxJavaPlugins.setIoSchedulerHandler(null);
            io.shutdown();
        }
    }

    @Test
    public void anAgentWithoutPropertiesShowsTheEmptyText() {
        // A fresh account has no listings, so the empty text is the only content.
        AgentPropertiesActivity activity = open(People.id(People.account(3, "Empty")), "Empty Obi");
        Backend.waitFor("the empty text", () -> People.shown(activity.findViewById(R.id.tv_empty_data)));
        assertEquals("No active property is available", People.text(People.content(activity), R.id.tv_empty_data));
    }
}
