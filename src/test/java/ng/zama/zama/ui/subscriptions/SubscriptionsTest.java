/*
 * Checks the dashboard's subscriptions screen against purchases made straight through the server
 * API, so the list is tested apart from the subscribe screen. Each test signs in a fresh user,
 * buys through checkout and then subscribe, opens the dashboard, selects the subscriptions menu
 * item and reads rows from a list it lays out itself. The controller is kept so that the second
 * test can pause and resume the dashboard. This shows that the SUBSCRIPTION_UPDATED_KEY flag in
 * the Zama preferences triggers a reload and is then cleared.
 */
package ng.zama.zama.ui.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.DashboardActivity;
import ng.zama.zama.ui.subscribe.SubscribeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    /**
     * Token of the current user. buy sends it, and the second test swaps it out of the preferences
     * and back in.
     */
    private String token;
    /**
     * Kept to pause and resume the same dashboard later.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void signIn(String name) {
        token = Backend.confirmedUser(5, name + System.nanoTime() + "@example.com", "secret123");
        JsonObject me = Backend.call("GET", "me", token, null).getAsJsonObject("data");
        // commit writes synchronously, so the dashboard opened next reads this user.
        prefs().edit().putString("API_TOKEN_KEY", token).putString("CURRENT_USER_KEY", me.toString()).commit();
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Zama", 0);
    }

    /** Buys as another client would: a checkout of the cart, then subscribe with its access code. */
    private void buy(int packageId, int... services) {
        // Builds a body of the form cart: {subscription: {id, quantity 1}, vas: [service ids]}.
        // With no services given, vas is an empty array.
        JsonObject sub = new JsonObject();
        sub.addProperty("id", packageId);
        sub.addProperty("quantity", 1);
        JsonArray vas = new JsonArray();
        for (int s : services) vas.add(s);
        JsonObject cart = new JsonObject();
        cart.add("subscription", sub);
        cart.add("vas", vas);
        JsonObject body = new JsonObject();
        body.add("cart", cart);
        // Checkout returns an access_code, which subscribe takes as its reference to record the
        // purchase.
        String code = Backend.call("POST", "checkout", token, body).getAsJsonObject("data").get("access_code").getAsString();
        JsonObject paid = new JsonObject();
        paid.addProperty("reference", code);
        Backend.call("POST", "subscribe", token, paid);
    }

    private View screen() {
        // Throws if the fragment is absent, so it is used only after openSubscriptions has waited
        // for it.
        return activity.getSupportFragmentManager().findFragmentByTag(SubscriptionsFragment.TAG).getView();
    }

    private void openSubscriptions() {
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        // The menu item is selected directly rather than through the drawer, and the wait covers
        // the fragment being added.
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view))
                .getMenu().findItem(R.id.nav_subscriptions));
        Backend.waitFor("my subscriptions", () -> activity.getSupportFragmentManager()
                .findFragmentByTag(SubscriptionsFragment.TAG) != null);
    }

    private RecyclerView list() {
        RecyclerView rv = screen().findViewById(R.id.rv_subscriptions);
        // Laying out at an exact 720 by 4000 creates the child views, so getChildCount and
        // getChildAt see the rows. Each call lays out again to pick up newly loaded data.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void brokerageAndServiceSubscriptionsShowWithTheirDates() {
        signIn("mine");
        // Package 2 and service 1 give one brokerage row, expected as 1 Silver, and one service
        // row, Featured Listings, in that order.
        buy(2, 1);
        openSubscriptions();
        assertEquals(activity.getString(R.string.subscriptions), activity.getTitle().toString());
        Backend.waitFor("two subscriptions", () -> list().getChildCount() == 2);

        View brokerage = list().getChildAt(0);
        assertEquals("1 Silver", text(brokerage, R.id.tv_subscription_name));
        assertFalse(text(brokerage, R.id.tv_start_date).isEmpty());
        assertFalse(text(brokerage, R.id.tv_expiry_date).isEmpty());
        View service = list().getChildAt(1);
        assertEquals("Featured Listings", text(service, R.id.tv_vas_title));
        assertFalse(text(service, R.id.tv_start_date).isEmpty());
        assertFalse(text(service, R.id.tv_expiry_date).isEmpty());

        // The new-subscription button starts the subscribe screen.
        screen().findViewById(R.id.btn_new_subscription).performClick();
        assertEquals(SubscribeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoadErrorOffersRetryAndAPurchaseReloadsOnReturn() {
        signIn("retry");
        // A token the server rejects makes the first load fail, so the error panel shows with a
        // message.
        prefs().edit().putString("API_TOKEN_KEY", "not-a-token").commit();
        openSubscriptions();
        View error = screen().findViewById(R.id.page_error_wrapper);
        Backend.waitFor("the error panel", () -> error.getVisibility() == View.VISIBLE);
        assertFalse(text(screen(), R.id.tv_page_error).isEmpty());

        prefs().edit().putString("API_TOKEN_KEY", token).commit();
        screen().findViewById(R.id.btn_retry_loading).performClick();
        // Both the error and progress panels must be hidden, which means the retried load
        // finished. This user has bought nothing yet, so the list is empty.
        Backend.waitFor("the panel to go", () -> error.getVisibility() != View.VISIBLE
                && screen().findViewById(R.id.progress_bar_wrapper).getVisibility() != View.VISIBLE);
        assertEquals(0, list().getChildCount());

        // a purchase made on the subscribe screen flags the change; coming back reloads
        controller.pause();
        buy(1);
        prefs().edit().putBoolean("SUBSCRIPTION_UPDATED_KEY", true).commit();
        controller.resume();
        Backend.waitFor("the new subscription", () -> list().getChildCount() == 1);
        assertEquals("1 Starter", text(list().getChildAt(0), R.id.tv_subscription_name));
        // The default of true makes this pass only if the screen stored false; a removed key would
        // read as true.
        assertFalse(prefs().getBoolean("SUBSCRIPTION_UPDATED_KEY", true));
    }
}
