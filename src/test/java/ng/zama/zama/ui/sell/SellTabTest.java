/*
 * Walks the Sell tab of MainActivity through its account screens: welcome, register, the thanks
 * screen awaiting activation, login, forgotten and reset passwords, and the verify and reset links
 * that open the app. openSell builds MainActivity, either with a link as the intent's data or by
 * selecting the sell tab, and screen() returns the fragment SellFragment shows in
 * content_sub_main. find, click, type and check idle the main looper before acting, and click
 * idles again after, so each step sees the screen the last one left. Session state is read from
 * the shared preferences named Zama, and email() gives every test a new account.
 */
package ng.zama.zama.ui.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.DashboardActivity;
import ng.zama.zama.ui.MainActivity;
import ng.zama.zama.ui.editprofile.EditProfileActivity;
import ng.zama.zama.ui.forgotpassword.ForgotPasswordFragment;
import ng.zama.zama.ui.login.LoginFragment;
import ng.zama.zama.ui.register.RegisterFragment;
import ng.zama.zama.ui.resetpassword.ResetPasswordFragment;
import ng.zama.zama.ui.welcome.WelcomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the Sell tab's welcome, register, confirm, thanks, login, forgot and reset screens. */
@RunWith(RobolectricTestRunner.class)
public class SellTabTest {

    /**
     * Counts addresses made in this run; together with the nano time it keeps each address new.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void sellTabOpensOnWelcomeWhichLeadsToLoginAndRegister() {
        // With no link the sell tab is selected by the test, and it must open on the welcome page.
        openSell(null);
        assertTrue(screen() instanceof WelcomeFragment);
        click(R.id.welcome);
        assertTrue(screen() instanceof RegisterFragment);
        // Back returns to the previous screen through the fragment back stack, which settles on
        // the looper, hence the wait.
        activity.onBackPressed();
        Backend.waitFor("welcome", () -> screen() instanceof WelcomeFragment);
        click(R.id.sign_in);
        assertTrue(screen() instanceof LoginFragment);
        click(R.id.sign_up);
        assertTrue(screen() instanceof RegisterFragment);
        activity.onBackPressed();
        Backend.waitFor("login", () -> screen() instanceof LoginFragment);
    }

    @Test
    public void registeringAnAgencyStoresTheTokenAndAsksForActivation() {
        openSell(null);
        click(R.id.welcome);
        // Choosing agency must take the first-name field out of the form, so find returns null.
        check(R.id.agency);
        assertNull(find(R.id.et_first_name));
        type(R.id.et_agency_name, "Sunrise Homes");
        type(R.id.et_email, email());
        type(R.id.et_password, "secret1");
        type(R.id.et_confirm_password, "secret1");
        click(R.id.btn_submit);
        Backend.waitFor("the thanks screen", () -> screen() instanceof ThanksFragment);
        // Registration alone must store an API token, before the account is activated.
        assertFalse(prefs().getString("API_TOKEN_KEY", "").isEmpty());
        assertEquals(activity.getString(R.string.merchant_confirmation_message), text(R.id.activateMessage));
    }

    @Test
    public void verifyLinkConfirmsTheEmailAndOpensLogin() {
        String email = email();
        Backend.call("POST", "register", null, form(4, email, "secret1"));
        // The last link the backend produced is opened as MainActivity's data, and the sell tab
        // must be selected without the test choosing it.
        openSell(Backend.start().lastLink());
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        assertEquals(R.id.nav_sell, nav.getSelectedItemId());
        Backend.waitFor("the login screen", () -> screen() instanceof LoginFragment);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.email_confirmed_successfully)));

        // signed in, the session outlives a rotation of the screen the link opened
        logIn(email, "secret1");
        // A role 4 account that has just confirmed is sent to the profile editor.
        assertEquals(EditProfileActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // recreate() rebuilds the activity as a rotation would; the token and the current user
        // must still be in the preferences.
        activity = controller.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(prefs().getString("API_TOKEN_KEY", "").isEmpty());
        assertTrue(prefs().getString("CURRENT_USER_KEY", "").contains(email));
    }

    @Test
    public void registeringWhileTheScreenRotatesStillOpensThanksAndKeepsTheToken() {
        openSell(null);
        click(R.id.welcome);
        check(R.id.agency);
        type(R.id.et_agency_name, "Harbour Lets");
        type(R.id.et_email, email());
        type(R.id.et_password, "secret1");
        type(R.id.et_confirm_password, "secret1");
        // performClick is used instead of click so the looper is not idled and the request is
        // still running when the activity is rebuilt.
        find(R.id.btn_submit).performClick();
        // rotated while the request runs; its answer reaches the new screen
        activity = controller.recreate().get();
        Backend.waitFor("the thanks screen", () -> screen() instanceof ThanksFragment);
        assertEquals(activity.getString(R.string.merchant_confirmation_message), text(R.id.activateMessage));

        // A second rebuild after the answer must keep the thanks screen and the token.
        activity = controller.recreate().get();
        Backend.waitFor("the thanks screen", () -> screen() instanceof ThanksFragment);
        assertFalse(prefs().getString("API_TOKEN_KEY", "").isEmpty());
    }

    @Test
    public void thanksScreenWaitsForActivationThenOpensTheProfileEditor() {
        String email = email();
        Backend.call("POST", "register", null, form(4, email, "secret1"));
        String link = Backend.start().lastLink();
        openSell(null);
        click(R.id.sign_in);
        logIn(email, "secret1");
        // Logging in before activation leads to the thanks screen, not the profile editor.
        Backend.waitFor("the thanks screen", () -> screen() instanceof ThanksFragment);
        click(R.id.btn_submit);
        // Submitting while the email is still unconfirmed must show the activation message and
        // stay put.
        Backend.waitFor("the activation message", () -> shows(activity.getString(R.string.activate_account_message)));

        JsonObject verify = new JsonObject();
        // The token is the link's last path segment, posted to verify as opening the link would.
        verify.addProperty("token", link.substring(link.lastIndexOf('/') + 1));
        Backend.call("POST", "verify", null, verify);
        click(R.id.btn_submit);
        Intent next = waitForStarted();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        // The editor must be started with COVERAGE_AREAS_VALIDATION_KEY set to true.
        assertTrue(next.getBooleanExtra("COVERAGE_AREAS_VALIDATION_KEY", false));
    }

    @Test
    public void loggingInOpensTheDashboardThenSearchAndSellOpensItAgain() {
        String email = email();
        String token = Backend.confirmedUser(3, email, "secret1");
        JsonObject coverage = new JsonObject();
        // An agent whose coverage area is already set is taken to the dashboard instead of the
        // profile editor.
        coverage.add("coverage_area", com.google.gson.JsonParser.parseString("[1]"));
        Backend.call("POST", "profile/update/agent", token, coverage);
        openSell(null);
        click(R.id.sign_in);
        logIn(email, "secret1");
        Intent next = waitForStarted();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().getString("API_TOKEN_KEY", "").isEmpty());
        assertTrue(prefs().getString("CURRENT_USER_KEY", "").contains(email));
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        // After the dashboard starts, the bottom bar must fall back to the search tab.
        Backend.waitFor("the search tab", () -> nav.getSelectedItemId() == R.id.nav_search);

        // Selecting sell again while signed in starts the dashboard again instead of showing the
        // account screens.
        nav.setSelectedItemId(R.id.nav_sell);
        assertEquals(DashboardActivity.class.getName(), waitForStarted().getComponent().getClassName());
        Backend.waitFor("the search tab", () -> nav.getSelectedItemId() == R.id.nav_search);
    }

    @Test
    public void forgotPasswordShowsTheServersMessageAndReturnsToLogin() {
        String email = email();
        Backend.confirmedUser(4, email, "secret1");
        openSell(null);
        click(R.id.sign_in);
        click(R.id.forgot_password);
        assertTrue(screen() instanceof ForgotPasswordFragment);
        // An empty email is caught on the device and its message shown before any request.
        click(R.id.btn_submit);
        assertEquals(activity.getString(R.string.email_is_required), text(R.id.tv_error));
        type(R.id.et_email, email);
        click(R.id.btn_submit);
        Backend.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The server's message comes in a dialog, and the screen is already back on login when it
        // shows.
        assertTrue(shows(dialog.getWindow().getDecorView(), "We have emailed you a link to reset your password."));
        assertTrue(screen() instanceof LoginFragment);
    }

    @Test
    public void resetLinkSetsANewPasswordThatLogsIn() {
        String email = email();
        Backend.confirmedUser(4, email, "secret1");
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        // Asking for a reset makes the backend issue the link opened next.
        Backend.call("POST", "forget-password", null, body);
        openSell(Backend.start().lastLink());
        assertTrue(screen() instanceof ResetPasswordFragment);
        type(R.id.et_password, "newpass1");
        type(R.id.et_confirm_password, "newpass1");
        click(R.id.btn_submit);
        Backend.waitFor("the login screen", () -> screen() instanceof LoginFragment);
        logIn(email, "newpass1");
        assertEquals(EditProfileActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void registerShowsEachValidationMessageAndTheServersError() {
        openSell(null);
        click(R.id.welcome);
        click(R.id.btn_submit);
        // All three messages show at once, so every failing rule is reported together.
        assertTrue(text(R.id.tv_error).contains(activity.getString(R.string.first_name_and_last_name_required)));
        assertTrue(text(R.id.tv_error).contains(activity.getString(R.string.email_is_required)));
        assertTrue(text(R.id.tv_error).contains(activity.getString(R.string.please_set_account_password)));
        // Switching to agency replaces the name rule with the agency-name rule and adds the
        // password mismatch.
        check(R.id.agency);
        type(R.id.et_password, "secret1");
        type(R.id.et_confirm_password, "secret2");
        click(R.id.btn_submit);
        assertTrue(text(R.id.tv_error).contains(activity.getString(R.string.agency_name_is_required)));
        assertTrue(text(R.id.tv_error).contains(activity.getString(R.string.passwords_do_not_match)));

        String taken = email();
        // A role 2 account registered here takes the address first, so the form's attempt must be
        // refused by the server.
        Backend.call("POST", "register", null, form(2, taken, "secret1"));
        check(R.id.independent_agent);
        type(R.id.et_first_name, "Ngozi");
        type(R.id.et_last_name, "Eze");
        type(R.id.et_email, taken);
        // The password typed earlier is still in its field, so only the confirmation is retyped to
        // match it.
        type(R.id.et_confirm_password, "secret1");
        click(R.id.btn_submit);
        // The server's duplicate-email message must replace the local messages.
        Backend.waitFor("the server's error", () -> text(R.id.tv_error).equals("The email has already been taken."));
    }

    @Test
    public void loginAndTheLinksShowTheirErrors() {
        String email = email();
        Backend.confirmedUser(4, email, "secret1");
        openSell(null);
        click(R.id.sign_in);
        // An empty password is caught on the device before any request.
        logIn(email, "");
        assertEquals(activity.getString(R.string.please_set_email_and_password), text(R.id.tv_error));
        logIn(email, "wrong-password");
        Backend.waitFor("the server's error", () -> text(R.id.tv_error).equals("Invalid email or password."));

        click(R.id.forgot_password);
        // The prefix gives an address no account uses.
        type(R.id.et_email, "nobody-" + email);
        click(R.id.btn_submit);
        Backend.waitFor("the server's error", () -> text(R.id.tv_error).equals("We can't find a user with that email address."));

        // The current activity is finished before a new MainActivity is built from a link.
        activity.finish();
        openSell("https://listings.example/verify/bogus1");
        // The verify error may show anywhere in the window, so the whole view tree is searched.
        Backend.waitFor("the server's error", () -> shows("This verification link is invalid or has already been used."));

        activity.finish();
        openSell("https://listings.example/reset-password/bogus2");
        type(R.id.et_password, "newpass1");
        type(R.id.et_confirm_password, "newpass2");
        click(R.id.btn_submit);
        // A mismatch is caught on the device; only the matching pair below reaches the server.
        assertEquals(activity.getString(R.string.passwords_do_not_match), text(R.id.tv_error));
        type(R.id.et_confirm_password, "newpass1");
        click(R.id.btn_submit);
        Backend.waitFor("the server's error", () -> text(R.id.tv_error).equals("This password reset link is invalid or has already been used."));
    }

    // ---------------------------------------------------------------- support

    private void openSell(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A link goes in as the intent's data, for MainActivity to route to the screen it names.
        if (link != null) intent.setData(Uri.parse(link));
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        // Without a link the test selects the sell tab itself; with one, MainActivity must select
        // it.
        if (link == null) nav.setSelectedItemId(R.id.nav_sell);
        // Waits until SellFragment is added and shows a child screen.
        Backend.waitFor("the sell tab", () -> screen() != null);
    }

    private Fragment screen() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SellFragment && f.isAdded()) {
                // Runs child transactions already committed, so a just-replaced screen is the one
                // found.
                f.getChildFragmentManager().executePendingTransactions();
                return f.getChildFragmentManager().findFragmentById(R.id.content_sub_main);
            }
        }
        // Null until a SellFragment is added, which openSell waits on.
        return null;
    }

    private View find(int id) {
        // Idling first lets posted work such as fragment changes finish before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen().getView().findViewById(id);
    }

    private void click(int id) {
        find(id).performClick();
        // Idling after the click lets the screen change or message it caused appear before the
        // next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void check(int id) {
        ((android.widget.RadioButton) find(id)).setChecked(true);
    }

    private void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private void logIn(String email, String password) {
        type(R.id.et_email, email);
        type(R.id.et_password, password);
        click(R.id.btn_submit);
    }

    private Intent waitForStarted() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept inside the
        // condition; asking again after the wait would find nothing.
        Backend.waitFor("an activity to start", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private boolean shows(String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // Text is compared exactly as a String, so a message must match in full.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static android.content.SharedPreferences prefs() {
        // The test reads API_TOKEN_KEY and CURRENT_USER_KEY from these preferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Zama", Context.MODE_PRIVATE);
    }

    private static String email() {
        // The third call in a run, for example, gives sell3- then the current nano time, at
        // example.com.
        return "sell" + COUNT.incrementAndGet() + "-" + System.nanoTime() + "@example.com";
    }

    /**
     * Fills the names and agency name for every role, so the same form serves role 2 and role 4
     * accounts; the password is repeated as its confirmation.
     */
    private static JsonObject form(int roleId, String email, String password) {
        JsonObject form = new JsonObject();
        form.addProperty("role_id", roleId);
        form.addProperty("firstname", "Chidi");
        form.addProperty("lastname", "Okafor");
        form.addProperty("agency_name", "Okafor Estates");
        form.addProperty("email", email);
        form.addProperty("password", password);
        form.addProperty("confirm_password", password);
        return form;
    }
}
