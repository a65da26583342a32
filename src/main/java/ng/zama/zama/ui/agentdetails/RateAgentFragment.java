/*
 * Collects a rating for an agent through a form whose state lives in the draft Rating of
 * AgentDetailsViewModel, not in the views. Observers redraw the fields and the star row whenever
 * the draft changes. Before any step that can re-emit the draft (a star tap, saving state,
 * submitting), the typed text is copied into it by collectRating. Loading, validation and
 * submitted signals come as ConsumableEvents, and each is acted on only once.
 */
package ng.zama.zama.ui.agentdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.Rating;
import ng.zama.zama.data.dto.UserDetails;

/**
 * Form for rating the agent shown by AgentDetailsActivity: five stars, reviewer name, email, phone
 * and a comment, all kept in the view model's draft rating. It closes once the rating is sent.
 */
public class RateAgentFragment extends BaseFragment {
    public static final String TAG = "RateAgentFragment";

    /**
     * Package-private and never assigned in this class, so viewModel and activity must be set from
     * outside before onViewCreated registers the observers.
     */
    AgentDetailsViewModel viewModel;
    AppCompatActivity activity;

    private EditText reviewerName;
    private EditText review;
    private EditText reviewerEmail;
    private EditText reviewerPhoneNumber;
    private LinearLayout starWrapper;
    private View progressBarWrapper;
    private TextView errorView;
    /**
     * Built on the first render of each view and reused, so the row stays at five stars.
     */
    private ImageView[] stars = new ImageView[5];

    /**
     * The arguments bundle stays empty, because everything the form shows comes from the shared
     * view model.
     */
    public static RateAgentFragment newInstance() {
        Bundle args = new Bundle();
        RateAgentFragment fragment = new RateAgentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate_agent, container, false);
        reviewerName = view.findViewById(R.id.et_reviewer_name);
        review = view.findViewById(R.id.et_review);
        reviewerEmail = view.findViewById(R.id.et_reviewer_email);
        reviewerPhoneNumber = view.findViewById(R.id.et_reviewer_phone_number);
        starWrapper = view.findViewById(R.id.star_wrapper);
        progressBarWrapper = view.findViewById(R.id.progress_bar_wrapper);
        errorView = view.findViewById(R.id.tv_error);
        // Each new view gets a fresh array, so showRating adds five new ImageViews to the new
        // starWrapper instead of reusing stars that belong to a destroyed layout.
        stars = new ImageView[5];
        view.findViewById(R.id.btn_submit_review).setOnClickListener(v -> submitReview());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view's lifecycle, so they stop with the view; on attach
        // LiveData delivers the current draft, which refills the fields after recreation.
        viewModel.getUserDetails().observe(getViewLifecycleOwner(), this::showTitle);
        viewModel.getDraftRating().observe(getViewLifecycleOwner(), this::showRating);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoading);
        viewModel.getValidationError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getRatingSubmitted().observe(getViewLifecycleOwner(), this::closeOnSubmitted);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The typed text is kept in the draft, which outlives the view.
        if (reviewerName != null) {
            // collectRating reads the EditTexts, which exist only after onCreateView has run.
            viewModel.setDraftRating(collectRating());
        }
        super.onSaveInstanceState(outState);
    }

    private void showTitle(UserDetails details) {
        if (details != null) {
            // The title becomes R.string.rate, a space, then the agent's name; a null details
            // value leaves the title unchanged.
            activity.setTitle(getString(R.string.rate) + " " + details.getName());
        }
    }

    private void showRating(Rating rating) {
        if (rating == null) return;
        // The fields are rewritten on every draft emission, which would wipe text not yet
        // collected into the draft.
        reviewerName.setText(rating.reviewerName);
        reviewerEmail.setText(rating.reviewerEmail);
        reviewerPhoneNumber.setText(rating.reviewerPhoneNumber);
        review.setText(rating.comment);

        // getDimension returns pixels as a float, and the cast truncates, so 26.5 becomes 26.
        int starSize = (int) activity.getResources().getDimension(R.dimen.rating_star_size);
        for (int i = 0; i < stars.length; i++) {
            ImageView star = stars[i];
            if (star == null) {
                star = new ImageView(activity);
                star.setLayoutParams(new LinearLayout.LayoutParams(starSize, starSize));
                starWrapper.addView(star);
                stars[i] = star;
            }
            // Stars 1 to numberOfStars are filled, the rest outlined.
            int position = i + 1;
            // With numberOfStars 3, i from 0 to 2 gives positions 1 to 3 filled and i 3 and 4
            // outlined; 0 leaves all five outlined.
            star.setImageResource(position <= rating.numberOfStars
                    ? R.drawable.ic_star_orange_24dp
                    : R.drawable.ic_star_border_orange_24dp);
            // The listener is set again on every render; each lambda captures its own position,
            // from 1 to 5.
            star.setOnClickListener(v -> onStarClick(position));
        }
    }

    /**
     * The typed text goes into the draft first, since the redraw refills the fields from it.
     */
    private void onStarClick(int position) {
        viewModel.setDraftRating(collectRating());
        // If setRatingStars ran first, the redraw would refill the fields from a draft that lacks
        // the latest typing.
        viewModel.setRatingStars(position);
    }

    private void handleLoading(ConsumableEvent<Boolean> event) {
        // getContentIfNotHandled marks the event handled, and peekContent then reads the same
        // value; true shows the progress overlay, while false hides it with INVISIBLE, which keeps
        // its layout space.
        if (event != null && event.getContentIfNotHandled() != null) {
            progressBarWrapper.setVisibility(event.peekContent() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void showError(ConsumableEvent<String> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            // Only an event not yet handled updates the text, so a redelivered event does not set
            // it again.
            errorView.setText(event.peekContent());
        }
    }

    /**
     * Set only after a rating was accepted; the form then gives way to the profile again.
     */
    private void closeOnSubmitted(ConsumableEvent<Boolean> event) {
        // Only a true value closes the form; a false value is still consumed but does nothing.
        if (event != null && event.getContentIfNotHandled() != null && event.peekContent()) {
            // Pops the top entry of the activity's back stack, which brings back what was under
            // this form.
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    private void submitReview() {
        // The draft object itself, with the latest text written in, is what gets submitted.
        viewModel.submitRating(collectRating());
    }

    /**
     * Starts from the draft so its star count is kept; the four text fields are overwritten.
     */
    private Rating collectRating() {
        // getValue returns the object held by the LiveData, so the writes below change the draft
        // in place even before any setDraftRating call.
        Rating rating = viewModel.getDraftRating().getValue();
        rating.reviewerName = reviewerName.getText().toString();
        rating.reviewerEmail = reviewerEmail.getText().toString();
        rating.reviewerPhoneNumber = reviewerPhoneNumber.getText().toString();
        rating.comment = review.getText().toString();
        return rating;
    }
}
