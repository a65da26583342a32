/*
 * Shows an agency rating form: reviewer name, email, phone, comment and a row of five tappable
 * stars, with a progress overlay and a validation message. The fragment holds no form state of its
 * own; the view model's Rating object is the single copy, and its LiveData drives every redraw.
 * Each star tap and each state save first copies the typed text into that Rating, then stores it,
 * and the rating observer refills the fields and repaints the stars. The view model and activity
 * must be injected before onCreateView, since observers are attached there and the activity is
 * used for star views and the title.
 */
package ng.zama.zama.ui.agencydetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.Rating;
import ng.zama.zama.data.dto.UserDetails;

public class RateAgencyFragment extends BaseFragment {

    public static final String TAG = RateAgencyFragment.class.getSimpleName();

    @BindView(R.id.et_reviewer_name)
    EditText reviewerName;

    @BindView(R.id.et_review)
    EditText review;

    @BindView(R.id.et_reviewer_email)
    EditText reviewerEmail;

    @BindView(R.id.et_reviewer_phone_number)
    EditText reviewerPhoneNumber;

    @BindView(R.id.star_wrapper)
    LinearLayout starWrapper;

    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;

    @BindView(R.id.tv_error)
    TextView errorView;

    /**
     * Injected from outside; used to build star views, read the star size and set the screen
     * title.
     */
    AppCompatActivity activity;

    /**
     * Injected from outside; must be set before onCreateView registers its observers.
     */
    RateAgencyViewModel viewModel;
    /**
     * The star views are built on the first render of each view and reused afterwards, so the row
     * never grows past five.
     */
    ImageView[] stars = new ImageView[5];

    /**
     * The argument bundle is empty; the rating and agency come from the view model, not from
     * arguments.
     */
    public static RateAgencyFragment newInstance() {
        Bundle args = new Bundle();
        RateAgencyFragment fragment = new RateAgencyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate_agent, container, false);
        ButterKnife.bind(this, view);
        // A newly inflated view has an empty star row, so the old array is dropped and showRating
        // builds five new stars in it.
        stars = new ImageView[5];
        observeViewModel();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // Hands the form's current content to the view model before the state is stored
    @Override
    public void onSaveInstanceState(Bundle outState) {
        viewModel.saveRating(collectRating());
        super.onSaveInstanceState(outState);
    }

    /**
     * The position is one-based, so tapping the third star stores 3 as the star count.
     */
    private void onStarClick(int position, View view) {
        // The redraw refills the fields from the view model's Rating, so the typed text goes
        // there first.
        viewModel.saveRating(collectRating());
        viewModel.setNumberOfStars(position);
    }

    private void showProgress(Boolean show) {
        // INVISIBLE keeps the overlay's space in the layout when hidden.
        progressBarWrapper.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void showRating(Rating rating) {
        reviewerName.setText(rating.reviewerName);
        reviewerEmail.setText(rating.reviewerEmail);
        reviewerPhoneNumber.setText(rating.reviewerPhoneNumber);
        review.setText(rating.comment);

        // The dimension is in pixels and is truncated to an int for the square layout size.
        int starSize = (int) activity.getResources().getDimension(R.dimen.rating_star_size);
        for (int i = 0; i < stars.length; i++) {
            ImageView star = stars[i];
            // The star is null only on a view's first pass; later renders only update its image
            // and listener.
            if (star == null) {
                star = new ImageView(activity);
                star.setLayoutParams(new LinearLayout.LayoutParams(starSize, starSize));
                starWrapper.addView(star);
                stars[i] = star;
            }

            // Stars are one-based: with numberOfStars 3, indexes 0, 1 and 2 give positions 1 to 3
            // and are filled, while positions 4 and 5 get the border image.
            int position = i + 1;
            star.setImageResource(position <= rating.numberOfStars
                    ? R.drawable.ic_star_orange_24dp
                    : R.drawable.ic_star_border_orange_24dp);
            // The listener is replaced on every render; it captures this star's position, not the
            // loop index.
            star.setOnClickListener(v -> onStarClick(position, v));
        }
    }

    private void showTitle(UserDetails details) {
        if (details != null) {
            // The title is the rate string, a space and the agency's name; a null details value
            // leaves the title unchanged.
            activity.setTitle(getString(R.string.rate) + " " + details.getName());
        }
    }

    private void showError(ConsumableEvent<String> validationError) {
        if (validationError != null) {
            // The text is set only when getContentIfNotHandled returns non-null, and then it is
            // read again with peekContent.
            String error = validationError.getContentIfNotHandled();
            if (error != null) {
                errorView.setText(validationError.peekContent());
            }
        }
    }

    private void observeViewModel() {
        // Each observer is bound to the fragment's lifecycle, and LiveData hands a new observer
        // the current value once the fragment is active, so the form is filled from the stored
        // Rating right after the view is created.
        viewModel.getUserDetails().observe(this, this::showTitle);
        viewModel.getRating().observe(this, this::onRatingLoaded);
        viewModel.getSubmitting().observe(this, this::handleLoading);
        viewModel.getValidationError().observe(this, this::showError);
    }

    private void onRatingLoaded(Rating rating) {
        if (rating != null) {
            showRating(rating);
        }
    }

    private void handleLoading(ConsumableEvent<Boolean> loading) {
        if (loading != null) {
            // The overlay changes only when getContentIfNotHandled returns non-null; the value
            // shown comes from peekContent.
            Boolean handled = loading.getContentIfNotHandled();
            if (handled != null) {
                showProgress(loading.peekContent());
            }
        }
    }

    @OnClick(R.id.btn_submit_review)
    void submitReview() {
        // Validation and sending happen in the view model; errors and progress come back through
        // the observers.
        viewModel.submitRating(collectRating());
    }

    private Rating collectRating() {
        // This is the view model's own Rating, filled in place, so the star count it already holds
        // is kept alongside the typed text.
        Rating rating = viewModel.getRating().getValue();
        rating.reviewerName = reviewerName.getText().toString();
        rating.reviewerEmail = reviewerEmail.getText().toString();
        rating.reviewerPhoneNumber = reviewerPhoneNumber.getText().toString();
        rating.comment = review.getText().toString();
        return rating;
    }
}
