/*
 * Reads the agency id from its arguments, asks the shared RateAgencyViewModel to load that agency,
 * and renders whatever the view model publishes: details, reviews, loading flags, fetch errors and
 * whether rating is offered. The view-bound observers are added again each time the view is
 * rebuilt, for example when the rate form is popped off the back stack, while the submit-success
 * observer is tied to the activity. Buttons push the rate form onto the back stack, start
 * AgencyAgentsActivity, or retry the load. One-shot events are consumed, so a value redelivered to
 * a new view is not applied twice.
 */
package ng.zama.zama.ui.agencydetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.Rating;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.ui.agencyagents.AgencyAgentsActivity;
import ng.zama.zama.ui.agentdetails.ReviewsAdapter;
import ng.zama.zama.ui.findagents.FindAgentsFragment;
import ng.zama.zama.widget.CircleTransform;

/**
 * Details of one agency: picture, contacts, coverage, rating and reviews, with links to the
 * agency's agents and to the rate form.
 */
public class AgencyDetailsFragment extends BaseFragment {
    public static final String TAG = "AgencyDetailsFragment";

    Picasso picasso;
    RateAgencyViewModel viewModel;
    AppCompatActivity appCompatActivity;

    /**
     * Stays 0 when no arguments were set; reload() retries with the same value.
     */
    private long agencyId;
    /**
     * Replaced with each new view, so reviews are set again from the view model's current list
     * when the view is rebuilt.
     */
    private ReviewsAdapter reviewsAdapter;

    private View progressBarWrapper;
    private View errorWrapper;
    private TextView pageError;
    private ImageView agencyPicture;
    private TextView agencyName;
    private TextView agencyLocation;
    private TextView agencyDescription;
    private TextView agencyEmail;
    private TextView agencyPhone;
    private TextView agencyWebsite;
    private TextView agencyCoverage;
    private TextView ratingCount;
    private RatingBar rating;
    private View rateButtonGroup;
    private View reviewProgressBar;

    public static AgencyDetailsFragment newInstance(long agencyId) {
        Bundle args = new Bundle();
        args.putLong(AgencyDetailsActivity.AGENCY_ID_KEY, agencyId);
        AgencyDetailsFragment fragment = new AgencyDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            agencyId = getArguments().getLong(AgencyDetailsActivity.AGENCY_ID_KEY);
        }
        // Does nothing once the details are held, e.g. after rotation.
        viewModel.loadAgency(agencyId, null);
        // Registered once, on the activity: this fragment is stopped while the rate form shows.
        viewModel.getSubmitSuccess().observe(appCompatActivity, this::closeRateForm);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agency_details, container, false);
        progressBarWrapper = view.findViewById(R.id.progress_bar_wrapper);
        errorWrapper = view.findViewById(R.id.page_error_wrapper);
        pageError = view.findViewById(R.id.tv_page_error);
        agencyPicture = view.findViewById(R.id.iv_agent_picture);
        agencyName = view.findViewById(R.id.tv_agent_name);
        agencyLocation = view.findViewById(R.id.tv_agent_location);
        agencyDescription = view.findViewById(R.id.tv_agent_description);
        agencyEmail = view.findViewById(R.id.tv_email);
        agencyPhone = view.findViewById(R.id.tv_phone);
        agencyWebsite = view.findViewById(R.id.tv_website);
        agencyCoverage = view.findViewById(R.id.tv_coverage);
        ratingCount = view.findViewById(R.id.tv_rating_count);
        rating = view.findViewById(R.id.rating);
        rateButtonGroup = view.findViewById(R.id.rate_button_group);
        reviewProgressBar = view.findViewById(R.id.review_progress_bar);

        RecyclerView reviews = view.findViewById(R.id.rv_reviews);
        reviewsAdapter = new ReviewsAdapter();
        reviews.setLayoutManager(new LinearLayoutManager(appCompatActivity));
        reviews.setNestedScrollingEnabled(false);
        reviews.setAdapter(reviewsAdapter);

        // The button id carries agent wording but opens the agency rate form.
        view.findViewById(R.id.btn_rate_agent).setOnClickListener(v -> openRateForm());
        view.findViewById(R.id.btn_view_agents).setOnClickListener(v -> viewAgents());
        view.findViewById(R.id.btn_retry_loading).setOnClickListener(v -> reload());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view, so returning from the rate form does not add a second set.
        viewModel.getUserDetails().observe(getViewLifecycleOwner(), this::showDetails);
        viewModel.getReviews().observe(getViewLifecycleOwner(), this::showReviews);
        viewModel.getSubmitting().observe(getViewLifecycleOwner(), this::handleLoading);
        viewModel.getLoadingReviews().observe(getViewLifecycleOwner(), this::handleReviewsLoading);
        viewModel.getFetchError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getCanRate().observe(getViewLifecycleOwner(), this::showRateButton);
    }

    /**
     * The full-page spinner follows the submitting flag; INVISIBLE rather than GONE keeps the page
     * layout from shifting while it toggles.
     */
    private void handleLoading(ConsumableEvent<Boolean> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            progressBarWrapper.setVisibility(event.peekContent() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void handleReviewsLoading(ConsumableEvent<Boolean> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            // GONE frees the space of the review spinner once reviews have arrived.
            reviewProgressBar.setVisibility(event.peekContent() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A fetch error is shown once; the wrapper stays up until new details arrive or retry is
     * pressed.
     */
    private void showError(ConsumableEvent<String> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            pageError.setText(event.peekContent());
            errorWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only ever false: the viewer owns or works for this agency and cannot rate it.
     */
    private void showRateButton(ConsumableEvent<Boolean> event) {
        // peekContent without consuming, so the same value is applied again to every rebuilt view,
        // e.g. after returning from the rate form.
        if (event == null) return;
        rateButtonGroup.setVisibility(event.peekContent() ? View.VISIBLE : View.GONE);
    }

    /**
     * A rating was accepted, so the form on top of the details closes.
     */
    private void closeRateForm(ConsumableEvent<Boolean> event) {
        // Only a true result pops the back stack, which removes the RateAgencyFragment that
        // openRateForm pushed; the event is consumed first so a redelivery does not pop a second
        // time.
        if (event != null && event.getContentIfNotHandled() != null && event.peekContent()) {
            appCompatActivity.getSupportFragmentManager().popBackStack();
        }
    }

    private void showDetails(UserDetails details) {
        // Null is the state before the first load has finished, and the page is left as it is.
        if (details == null) return;
        // Clears any earlier fetch error, since details have now arrived.
        errorWrapper.setVisibility(View.INVISIBLE);
        appCompatActivity.setTitle(details.getName());
        agencyName.setText(details.getName());
        agencyLocation.setText(details.getAddress());
        agencyDescription.setText(details.about);
        agencyEmail.setText(details.email);
        agencyPhone.setText(details.telephone);
        agencyWebsite.setText(details.website);
        // An empty or missing list of coverage areas shows the fixed no-coverage text instead of
        // an empty line.
        if (details.coverageAreas != null && details.coverageAreas.size() > 0) {
            agencyCoverage.setText(details.coverageToString());
        } else {
            agencyCoverage.setText(R.string.no_coverage_added_by_this_agent);
        }
        rating.setRating(details.rateAverage);
        // The count fills the rating_count format string, e.g. numOfRatings 12 is passed in as its
        // argument.
        ratingCount.setText(getString(R.string.rating_count, details.numOfRatings));
        // The placeholder shows while the image loads, and the error drawable replaces it if
        // loading fails; the circle transform crops the fitted, center-cropped image.
        picasso.load(details.pictureUrl)
                .fit()
                .centerCrop()
                .transform(new CircleTransform())
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.photo_not_available)
                .into(agencyPicture);
    }

    private void showReviews(List<Rating> reviews) {
        // Null is turned into an empty list, so the adapter is cleared rather than left with old
        // reviews.
        reviewsAdapter.setReviews(reviews != null ? reviews : new ArrayList<>());
    }

    private void openRateForm() {
        // Added with a back-stack entry, so back or Up pops the form and this fragment's view is
        // rebuilt, firing the view-bound observers again.
        ResponseUtils.replaceFragmentWithBackStack(appCompatActivity.getSupportFragmentManager(),
                RateAgencyFragment.newInstance(), RateAgencyFragment.TAG, R.id.content_agency_details);
    }

    /**
     * The agency's agents are listed under its user id, the id its details were fetched by.
     */
    private void viewAgents() {
        UserDetails details = viewModel.getUserDetails().getValue();
        // Nothing happens before the details have loaded.
        if (details == null) return;
        Intent intent = new Intent(appCompatActivity, AgencyAgentsActivity.class);
        intent.putExtra(FindAgentsFragment.AGENCY_ID_KEY, details.userId);
        intent.putExtra(FindAgentsFragment.AGENCY_NAME_KEY, details.getName());
        startActivity(intent);
    }

    private void reload() {
        // The error is hidden at once so the page does not show a stale message while the new
        // request runs.
        errorWrapper.setVisibility(View.INVISIBLE);
        viewModel.loadAgency(agencyId, null);
    }
}
