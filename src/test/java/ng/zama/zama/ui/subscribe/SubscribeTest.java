/*
 * Exercises the subscribe screen against the test backend. A freshly registered user is signed in
 * through shared preferences, the packages and services lists load, rows are tapped to build a
 * cart, and the cart fragment's checkout starts the card screen. The tests answer that card screen
 * by handing its result straight to the activity instead of driving it, then watch the toasts,
 * dialogs and server records that follow. Every step that depends on loaded data or settled UI
 * waits on a condition through Backend.waitFor. signIn must run before open, because the activity
 * reads the stored token and user when it starts.
 */
package ng.zama.zama.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import co.paystack.android.PaystackSdk;
import co.paystack.android.model.Card;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.ui.submitcreditcardflow.CreditCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    /**
     * Token of the user created by signIn. The tests reuse it to restore preferences and to query
     * the server directly.
     */
    private String token;
    private SubscribeActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Resets the charge-approval switch that the approved-payment test turns on, so it cannot
        // carry into the next test.
        PaystackSdk.approveChargesForTest(false);
    }

    private void signIn(String name) {
        // System.nanoTime makes each address unique, so every call registers a new user with no
        // earlier purchases; the declined test relies on this when it expects zero subscriptions.
        token = Backend.confirmedUser(5, name + System.nanoTime() + "@example.com", "secret123");
        JsonObject me = Backend.call("GET", "me", token, null).getAsJsonObject("data");
        // The token and the user's own JSON from the me call go into the Zama preferences with
        // commit, so they are written before the activity opened next reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", 0).edit()
                .putString("API_TOKEN_KEY", token).putString("CURRENT_USER_KEY", me.toString()).commit();
    }

    private void open() {
        activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // Returns only once both lists have a first row, that is, once their data has arrived and
        // been bound.
        Backend.waitFor("packages and services", () -> row(R.id.rv_packages, 0) != null && row(R.id.rv_services, 0) != null);
    }

    /** The row at the position of one of the two lists, laid out tall enough to hold them all. */
    private View row(int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // Returns null while the adapter is missing or has too few items, which lets callers pass
        // it as a waitFor condition.
        if (rv == null || rv.getAdapter() == null || rv.getAdapter().getItemCount() <= position) return null;
        // Measuring and laying out here, at an exact 720 by 6000, binds holders for every position
        // before the lookup; without it findViewHolderForAdapterPosition can return null for a row
        // that exists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private CartFragment cart() {
        // Null once the cart has closed, which the end of the first test waits for.
        return (CartFragment) activity.getSupportFragmentManager().findFragmentByTag(CartFragment.TAG);
    }

    private String cartText(int id) {
        return ((TextView) cart().getView().findViewById(id)).getText().toString();
    }

    /** Selects the Starter package and the first service, opens the cart and its card screen. */
    private Intent fillCartAndOpenCardScreen() {
        // Starter is package position 0 and Featured Listings is service position 0. The second
        // checkout is on the cart fragment's own view, and the intent it starts is returned to the
        // caller.
        row(R.id.rv_packages, 0).findViewById(R.id.iv_selection_image).performClick();
        row(R.id.rv_services, 0).findViewById(R.id.iv_selection_image).performClick();
        activity.findViewById(R.id.btn_checkout).performClick();
        Backend.waitFor("the cart", () -> cart() != null && cart().getView() != null);
        cart().getView().findViewById(R.id.btn_checkout).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent reopenCardScreen() {
        // The condition is already true, so this call passes only through what Backend.waitFor
        // does before its first check; it lets the previous click settle before checkout is
        // pressed again.
        Backend.waitFor("the last click to settle", () -> true);
        cart().getView().findViewById(R.id.btn_checkout).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void enterCard(Intent cardScreen) {
        // Skips driving the card screen: a RESULT_OK intent carrying a Card under CARD_BUNDLE_KEY,
        // the key CreditCardActivity returns, is delivered as if that screen had finished.
        Intent result = new Intent().putExtra("CARD_BUNDLE_KEY", new Card("4084084084084081", 12, 30, "408", "Ada Obi"));
        shadowOf(activity).receiveResult(cardScreen, Activity.RESULT_OK, result);
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is dismissed, so callers can wait for a
        // message or assert that there is none.
        if (dialog == null || !dialog.isShowing()) return null;
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void packagesAndServicesAreChosenAndTheCartComputesTheTotals() {
        signIn("cart");
        open();
        // nothing chosen yet: no checkout
        assertFalse(activity.findViewById(R.id.btn_checkout).isEnabled());
        View starter = row(R.id.rv_packages, 0);
        assertEquals("Starter", ((TextView) starter.findViewById(R.id.tv_package_name)).getText().toString());
        assertEquals("Featured Listings", ((TextView) row(R.id.rv_services, 0).findViewById(R.id.tv_title)).getText().toString());

        // a package expands to its items
        starter.findViewById(R.id.header_wrapper).performClick();
        LinearLayout items = row(R.id.rv_packages, 0).findViewById(R.id.items_wrapper);
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals("Listings", ((TextView) items.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());

        // one package at a time: Silver then Starter; two services
        row(R.id.rv_packages, 1).findViewById(R.id.iv_selection_image).performClick();
        row(R.id.rv_packages, 0).findViewById(R.id.iv_selection_image).performClick();
        row(R.id.rv_services, 0).findViewById(R.id.iv_selection_image).performClick();
        row(R.id.rv_services, 1).findViewById(R.id.iv_selection_image).performClick();
        assertTrue(activity.findViewById(R.id.btn_checkout).isEnabled());
        activity.findViewById(R.id.btn_checkout).performClick();
        Backend.waitFor("the cart", () -> cart() != null && cart().getView() != null);
        // the cart covers the packages list: drawn opaque, and its empty parts take the taps
        assertNotNull(cart().getView().getBackground());
        assertTrue(cart().getView().isClickable());

        assertEquals("Starter", cartText(R.id.tv_package_name));
        LinearLayout services = cart().getView().findViewById(R.id.services_wrapper);
        assertEquals(2, services.getChildCount());
        // Starter at 5000 plus services at 7500 and 5000 gives 17500. Tax is zero, so the total
        // equals the subtotal.
        assertEquals(ResponseUtils.formatCurrency(5000 + 7500 + 5000), cartText(R.id.tv_subtotal));
        assertEquals(ResponseUtils.formatCurrency(0), cartText(R.id.tv_tax));
        assertEquals(ResponseUtils.formatCurrency(17500), cartText(R.id.tv_total));

        // three months of the package
        Spinner quantity = cart().getView().findViewById(R.id.sp_package_quantity);
        // Twelve choices. Position 2 means three months, so the package becomes 3 × 5000 = 15000
        // and the total 15000 + 7500 + 5000 = 27500.
        assertEquals(12, quantity.getCount());
        quantity.setSelection(2);
        // The total is recomputed after the selection takes effect, so the test waits for it
        // rather than asserting at once.
        Backend.waitFor("the new total", () -> cartText(R.id.tv_total).equals(ResponseUtils.formatCurrency(27500)));
        assertEquals(ResponseUtils.formatCurrencyWithCode(15000, "NGN"), cartText(R.id.tv_package_price));

        // removing everything closes the cart
        services.getChildAt(1).findViewById(R.id.btn_remove_cart_item).performClick();
        assertEquals(1, services.getChildCount());
        assertEquals(ResponseUtils.formatCurrency(22500), cartText(R.id.tv_total));
        // While a service remains, the package's remove button only hides its row and leaves the
        // cart open.
        cart().getView().findViewById(R.id.btn_remove_cart_item).performClick();
        assertEquals(View.GONE, cart().getView().findViewById(R.id.package_cart_item).getVisibility());
        services.getChildAt(0).findViewById(R.id.btn_remove_cart_item).performClick();
        // With the last service gone the cart fragment is removed, an empty-cart toast appears and
        // checkout is disabled again.
        Backend.waitFor("the cart to close", () -> cart() == null);
        assertEquals(activity.getString(R.string.cart_is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.btn_checkout).isEnabled());
    }

    @Test
    public void cancelledCardServerErrorAndDeclinedPaymentAreShown() {
        signIn("declined");
        open();
        Intent cardScreen = fillCartAndOpenCardScreen();
        assertEquals(CreditCardActivity.class.getName(), cardScreen.getComponent().getClassName());
        // Starter at 5000 plus the first service at 7500 gives the 12500 passed to the card
        // screen.
        assertEquals(12500.0, cardScreen.getDoubleExtra("PAYMENT_AMOUNT_BUNDLE_KEY", 0), 0.001);

        // A cancelled card screen leads only to the payment_canceled toast.
        shadowOf(activity).receiveResult(cardScreen, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.payment_canceled), ShadowToast.getTextOfLatestToast());

        // checkout refused by the server
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", 0).edit()
                .putString("API_TOKEN_KEY", "not-a-token").commit();
        // A token the server rejects makes checkout fail, and the failure message appears in a
        // dialog. The dialog is dismissed so the next wait sees a fresh one.
        enterCard(reopenCardScreen());
        Backend.waitFor("the checkout error", () -> "You have been logged out!".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().dismiss();

        // the payment service declines
        RuntimeEnvironment.getApplication().getSharedPreferences("Zama", 0).edit()
                .putString("API_TOKEN_KEY", token).commit();
        // With the real token restored, checkout passes, but charges are not approved in this
        // test. The payment is declined, the screen stays open and the server holds no
        // subscription.
        enterCard(reopenCardScreen());
        Backend.waitFor("the declined payment", () -> "The payment was declined.".equals(dialogMessage()));
        assertFalse(activity.isFinishing());
        assertEquals(0, Backend.call("GET", "subscription/me", token, null).getAsJsonArray("data").size());
    }

    @Test
    public void anApprovedPaymentIsRecordedAndClosesTheScreen() {
        signIn("approved");
        // Set before open so that the charge made after the card result is approved; tearDown
        // turns it off again.
        PaystackSdk.approveChargesForTest(true);
        open();
        enterCard(fillCartAndOpenCardScreen());
        // Closing the screen marks the purchase as done, and it also leaves
        // SUBSCRIPTION_UPDATED_KEY set for the subscriptions list to notice.
        Backend.waitFor("the screen to close", () -> activity.isFinishing());
        assertEquals("Subscription successful", ShadowToast.getTextOfLatestToast());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Zama", 0)
                .getBoolean("SUBSCRIPTION_UPDATED_KEY", false));
        JsonArray bought = Backend.call("GET", "subscription/me", token, null).getAsJsonArray("data");
        assertEquals(1, bought.size());
        // One package and one service were bought, so each server list has one entry and no error
        // dialog is showing.
        assertEquals(1, Backend.call("GET", "vas/me", token, null).getAsJsonArray("data").size());
        assertNull(dialogMessage());

        // My subscriptions on the dashboard shows what was bought
        ng.zama.zama.ui.DashboardActivity dashboard = Robolectric.buildActivity(ng.zama.zama.ui.DashboardActivity.class).setup().get();
        dashboard.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView)
                dashboard.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_subscriptions));
        // The dashboard list shows both kinds together, hence two items.
        Backend.waitFor("my subscriptions", () -> {
            RecyclerView list = dashboard.findViewById(R.id.rv_subscriptions);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
    }
}
