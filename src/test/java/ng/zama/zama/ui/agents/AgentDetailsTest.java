/*
 * Exercises the agent details screen. It checks that a profile and its reviews load, that the rate
 * form reports every empty field at once, and that a complete rating adds a second review. It also
 * checks that an agency signed in over one of its agents can suspend it, open it for editing and
 * open its properties. The third test shows that the AGENT_ROLE_KEY extra decides which profile is
 * requested. A mismatched role gives the 404 panel with retry, and an agent viewing their own
 * profile sees neither rating nor suspend. The package-visible helpers are shared with
 * AgencyDetailsTest, which uses type.
 */
package ng.zama.zama.ui.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.addeditagent.AddEditAgentActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.agentproperties.AgentPropertiesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AgentDetailsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * role may be null, which leaves AGENT_ROLE_KEY out of the intent, as the agency's own view of
     * its agent does. For example, a role-3 account opened with 5 loads, while a role-4 account
     * needs 4 and gets a 404 with 5.
     */
    static AgentDetailsActivity details(long id, Integer role) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentDetailsActivity.class).putExtra("AGENT_ID_KEY", id);
        if (role != null) intent.putExtra("AGENT_ROLE_KEY", role);
        return Robolectric.buildActivity(AgentDetailsActivity.class, intent).setup().get();
    }

    /**
     * The view is checked for null first, so the name is read only once the profile layout exists.
     * The wait ends only when the full displayed name matches, not on any text at all.
     */
    static void loaded(AgentDetailsActivity activity, String name) {
        Backend.waitFor(name + "'s profile", () -> activity.findViewById(R.id.tv_agent_name) != null
                && name.equals(People.text(People.content(activity), R.id.tv_agent_name)));
    }

    /**
     * Sets the text straight on the EditText found under root; the cast fails if the id names some
     * other kind of view.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void showsTheProfileAndReviewsAndARatingGivenThereShowsInTheReviews() {
        // The account is made as "Ngozi", but the screen is expected to show "Ngozi Obi", the full
        // name the helper's account carries.
        long id = People.id(People.account(3, "Ngozi", 2));
        People.review(id, 4, "Old Client", "Very helpful");
        // Role 5 is the value FindAgentsTest sees agent rows pass, and with it this role-3
        // account's profile loads.
        AgentDetailsActivity activity = details(id, 5);
        loaded(activity, "Ngozi Obi");
        View root = People.content(activity);
        assertEquals("Ngozi Obi", activity.getTitle().toString());
        assertEquals("08030000000", People.text(root, R.id.tv_phone));
        assertEquals("Aba", People.text(root, R.id.tv_coverage));
        RecyclerView reviews = activity.findViewById(R.id.rv_reviews);
        Backend.waitFor("the review", () -> People.texts(reviews, R.id.tv_review_comment).contains("Very helpful"));

        People.click(activity.findViewById(R.id.btn_rate_agent));
        Backend.waitFor("the rate form", () -> activity.findViewById(R.id.btn_submit_review) != null);
        assertEquals("Rate Ngozi Obi", activity.getTitle().toString());
        // Submitting the empty form must list all four problems in one error text; the assertion
        // message carries that whole text if it fails.
        People.click(activity.findViewById(R.id.btn_submit_review));
        String errors = People.text(root, R.id.tv_error);
        assertTrue(errors, errors.contains("Please set a rating") && errors.contains("Your name is required")
                && errors.contains("Your email is required") && errors.contains("Your phone number is required"));

        type(root, R.id.et_reviewer_name, "New Client");
        // Choosing the fifth star must not clear the name typed just before it.
        People.click(((LinearLayout) activity.findViewById(R.id.star_wrapper)).getChildAt(4));
        assertEquals("New Client", People.text(root, R.id.et_reviewer_name));
        type(root, R.id.et_reviewer_email, People.email("client"));
        type(root, R.id.et_reviewer_phone_number, "0805");
        type(root, R.id.et_review, "Found us a flat");
        People.click(activity.findViewById(R.id.btn_submit_review));
        // The form disappearing marks a successful submit; the toast and the second review row
        // follow it.
        Backend.waitFor("the form to close", () -> activity.findViewById(R.id.btn_submit_review) == null);
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());
        RecyclerView after = activity.findViewById(R.id.rv_reviews);
        Backend.waitFor("the new review", () -> People.texts(after, R.id.tv_review_comment).contains("Found us a flat"));
        assertEquals(2, People.count(after));
    }

    @Test
    public void theAgencySuspendsAndEditsItsAgentAndAnyoneOpensTheirProperties() {
        String agency = People.account(2, "Suspend Homes");
        long agentId = People.agencyAgent(agency, "Tunde");
        People.signIn(agency);
        // With no role extra and the agency signed in, the suspend button shows and the rating
        // group is hidden.
        AgentDetailsActivity activity = details(agentId, null);
        loaded(activity, "Tunde Eze");
        View suspend = activity.findViewById(R.id.btn_suspend);
        assertTrue(People.shown(suspend));
        assertFalse(People.shown(activity.findViewById(R.id.rate_button_group)));

        // Once the suspend request completes, the button label flips to Unsuspend and a toast
        // confirms it.
        People.click(suspend);
        Backend.waitFor("the suspension", () -> "Unsuspend".equals(People.text(People.content(activity), R.id.btn_suspend)));
        assertEquals("Agent suspended", ShadowToast.getTextOfLatestToast());

        People.click(activity.findViewById(R.id.btn_edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEditAgentActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(agentId, edit.getLongExtra("AGENT_ID_KEY", 0));

        // The properties screen takes the agent id under USER_ID_KEY, not AGENT_ID_KEY, together
        // with the name it puts in its title.
        People.click(activity.findViewById(R.id.btn_view_properties));
        Intent properties = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentPropertiesActivity.class.getName(), properties.getComponent().getClassName());
        assertEquals(agentId, properties.getLongExtra("USER_ID_KEY", 0));
        assertEquals("Tunde Eze", properties.getStringExtra("AGENT_NAME_KEY"));
    }

    @Test
    public void theRolePicksTheProfileOwnProfileIsNotRatedAndAWrongIdShowsTheErrorWithRetry() {
        String owner = People.account(4, "Halima");
        // A role-4 account asked for with role 5 is not found, so the error panel shows.
        AgentDetailsActivity wrong = details(People.id(owner), 5);
        View error = wrong.findViewById(R.id.page_error_wrapper);
        Backend.waitFor("the error panel", () -> People.shown(error));
        assertEquals("404 Not found.", People.text(People.content(wrong), R.id.tv_page_error));
        wrong.findViewById(R.id.btn_retry_loading).performClick();
        assertFalse(People.shown(error));
        Backend.waitFor("the error panel again", () -> People.shown(error));

        People.signIn(owner);
        // The same account opened with role 4 loads. Signed in as that account, neither the rating
        // nor the suspend button is offered.
        AgentDetailsActivity own = details(People.id(owner), 4);
        loaded(own, "Halima Obi");
        assertFalse(People.shown(own.findViewById(R.id.rate_button_group)));
        assertFalse(People.shown(own.findViewById(R.id.btn_suspend)));
    }
}
