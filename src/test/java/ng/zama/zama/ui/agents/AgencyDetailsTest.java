/*
 * Drives the agency details screen under Robolectric against a backend started before each test.
 * The first test loads an agency with its reviews, fills in the rate form, recreates the activity
 * partway through to check that the entries and chosen stars come back, then submits and follows
 * the button to the agency's agents. The second test opens the screen with an id that is not an
 * agency's, which shows the error panel with a retry. It also opens an agency's own page, where
 * the rate buttons are hidden. Each check that depends on a load is polled with Backend.waitFor
 * rather than asserted at once.
 */
package ng.zama.zama.ui.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ng.zama.zama.Backend;
import ng.zama.zama.R;
import ng.zama.zama.ui.agencyagents.AgencyAgentsActivity;
import ng.zama.zama.ui.agencydetails.AgencyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AgencyDetailsTest {

    @Before
    public void setUp() {
        // Every test creates accounts and opens screens that need the backend, so it is started
        // before each one.
        Backend.start();
    }

    /**
     * Launches the screen the way other screens do, with the agency id under AGENCY_ID_KEY.
     * setup() takes it through create, start and resume. The controller is returned rather than
     * the activity so a test can recreate it later.
     */
    private static ActivityController<AgencyDetailsActivity> details(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyDetailsActivity.class).putExtra("AGENCY_ID_KEY", id);
        return Robolectric.buildActivity(AgencyDetailsActivity.class, intent).setup();
    }

    /**
     * Returns the drawable resource that the star at this child index of star_wrapper was created
     * from, so a test can tell a filled star from an outlined one.
     */
    private static int star(AgencyDetailsActivity activity, int index) {
        ImageView star = (ImageView) ((LinearLayout) activity.findViewById(R.id.star_wrapper)).getChildAt(index);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheAgencyAndReviewsAndARatingKeptAcrossRotationShowsInTheReviews() {
        // The agency starts with one stored review, so the list holds one row before the new
        // review is added.
        long id = People.id(People.account(2, "Rated Realty", 2));
        People.review(id, 5, "First Client", "Excellent agency");
        ActivityController<AgencyDetailsActivity> controller = details(id);
        AgencyDetailsActivity activity = controller.get();
        Backend.waitFor("the agency", () -> "Rated Realty".equals(People.text(People.content(activity), R.id.tv_agent_name)));
        assertEquals("Aba", People.text(People.content(activity), R.id.tv_coverage));
        RecyclerView reviews = activity.findViewById(R.id.rv_reviews);
        Backend.waitFor("the review", () -> People.texts(reviews, R.id.tv_review_comment).contains("Excellent agency"));

        // Opening the form also retitles the screen with the agency's name.
        People.click(activity.findViewById(R.id.btn_rate_agent));
        Backend.waitFor("the rate form", () -> activity.findViewById(R.id.btn_submit_review) != null);
        assertEquals("Rate Rated Realty", activity.getTitle().toString());
        AgentDetailsTest.type(People.content(activity), R.id.et_reviewer_name, "Second Client");
        // Clicking the child at index 2 gives a three-star rating, so after recreation indexes 0
        // to 2 should be filled and index 3 outlined.
        People.click(((LinearLayout) activity.findViewById(R.id.star_wrapper)).getChildAt(2));
        AgentDetailsTest.type(People.content(activity), R.id.et_reviewer_email, People.email("second"));
        AgentDetailsTest.type(People.content(activity), R.id.et_review, "Quick and fair");

        // Recreation stands in for rotation. The typed text and the rating must come back from
        // saved state, and the phone number is left empty on purpose.
        AgencyDetailsActivity rotated = controller.recreate().get();
        View form = People.content(rotated);
        assertEquals("Second Client", People.text(form, R.id.et_reviewer_name));
        assertEquals("Quick and fair", People.text(form, R.id.et_review));
        assertEquals(R.drawable.ic_star_orange_24dp, star(rotated, 2));
        assertEquals(R.drawable.ic_star_border_orange_24dp, star(rotated, 3));
        // Only the phone number is reported missing, which shows that the name, email and rating
        // all survived recreation.
        People.click(rotated.findViewById(R.id.btn_submit_review));
        assertEquals("Your phone number is required", People.text(form, R.id.tv_error).trim());

        AgentDetailsTest.type(form, R.id.et_reviewer_phone_number, "0806");
        People.click(rotated.findViewById(R.id.btn_submit_review));
        // The form closing marks the review as accepted; the toast and the second row are checked
        // after it.
        Backend.waitFor("the form to close", () -> rotated.findViewById(R.id.btn_submit_review) == null);
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());
        RecyclerView after = rotated.findViewById(R.id.rv_reviews);
        Backend.waitFor("the new review", () -> People.texts(after, R.id.tv_review_comment).contains("Quick and fair"));
        assertEquals(2, People.count(after));

        // The agents screen receives both the id and the name, and it builds its title from the
        // name.
        People.click(rotated.findViewById(R.id.btn_view_agents));
        Intent agents = shadowOf(rotated).getNextStartedActivity();
        assertEquals(AgencyAgentsActivity.class.getName(), agents.getComponent().getClassName());
        assertEquals(id, agents.getLongExtra("AGENCY_ID_KEY", 0));
        assertEquals("Rated Realty", agents.getStringExtra("AGENCY_NAME_KEY"));
    }

    @Test
    public void theAgencyCannotRateItselfAndAWrongIdShowsTheErrorWithRetry() {
        String agency = People.account(2, "Self Realty");
        // An agent under the agency has an id that belongs to no agency, so the load answers 404
        // and the error panel appears.
        AgencyDetailsActivity wrong = details(People.agencyAgent(agency, "Kemi")).get();
        View error = wrong.findViewById(R.id.page_error_wrapper);
        Backend.waitFor("the error panel", () -> People.shown(error));
        assertEquals("404 Not found.", People.text(People.content(wrong), R.id.tv_page_error));
        // Retry hides the panel at once; it reappears when the repeated load fails the same way.
        wrong.findViewById(R.id.btn_retry_loading).performClick();
        assertFalse(People.shown(error));
        Backend.waitFor("the error panel again", () -> People.shown(error));

        // Signed in as the agency itself, the page hides the rate group but still offers the
        // agents button.
        People.signIn(agency);
        AgencyDetailsActivity own = details(People.id(agency)).get();
        Backend.waitFor("the agency", () -> "Self Realty".equals(People.text(People.content(own), R.id.tv_agent_name)));
        assertFalse(People.shown(own.findViewById(R.id.rate_button_group)));
        assertTrue(People.shown(own.findViewById(R.id.btn_view_agents)));
    }
}
