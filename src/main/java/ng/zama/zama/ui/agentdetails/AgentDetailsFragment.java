/*
 * Reads the user id and role from its arguments, gets the activity's AgentDetailsViewModel and
 * fetches the profile only when none is held yet. Everything shown comes from observing that view
 * model: details, reviews, loading flags, errors, whether the viewer owns the agent's agency and
 * whether the profile is the viewer's own. Observers are bound to the view lifecycle, so they come
 * back with each rebuilt view, for example after the rate form is popped. Buttons open the rate
 * form on the back stack, start the properties list or the edit screen, toggle suspension through
 * the view model, or retry the fetch.
 */
package ng.zama.zama.ui.agentdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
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
import ng.zama.zama.ui.addeditagent.AddEditAgentActivity;
import ng.zama.zama.ui.agentproperties.AgentPropertiesActivity;
import ng.zama.zama.ui.register.UserRole;
import ng.zama.zama.widget.CircleTransform;

/**
 * Profile of one agent or property owner: picture, contacts, coverage, rating and reviews, with
 * links to the user's properties and the rate form. The owning agency also gets suspend/unsuspend
 * and edit.
 */
public class AgentDetailsFragment extends BaseFragment {
    public static final String TAG = "AgentDetailsFragment";

    AppCompatActivity activity;
    ViewModelProvider.Factory viewModelFactory;
    Picasso picasso;
    AgentDetailsViewModel viewModel;

    /**
     * 0 when the fragment was created without arguments; reload() reuses it.
     */
    private long agentId;
    /**
     * Defaults to the agent role when the argument is missing, matching the activity's default.
     */
    private int roleId;
    private ReviewsAdapter reviewsAdapter;

    private View progressBarWrapper;
    private View errorWrapper;
    private TextView pageError;
    private ImageView agentPicture;
    private TextView agentName;
    private TextView agentDesignation;
    private TextView agentLocation;
    private TextView agentDescription;
    private TextView agentEmail;
    private TextView agentPhone;
    private TextView agentWebsite;
    private TextView agentCoverage;
    private TextView ratingCount;
    private RatingBar rating;
    private View rateButtonGroup;
    private Button suspendButton;
    private Button editButton;
    private View reviewProgressBar;

    public static AgentDetailsFragment newInstance(long agentId, int roleId) {
        Bundle args = new Bundle();
        args.putLong(AgentDetailsActivity.AGENT_ID_KEY, agentId);
        args.putInt(AgentDetailsActivity.AGENT_ROLE_KEY, roleId);
        AgentDetailsFragment fragment = new AgentDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            agentId = getArguments().getLong(AgentDetailsActivity.AGENT_ID_KEY);
            roleId = getArguments().getInt(AgentDetailsActivity.AGENT_ROLE_KEY, UserRole.AGENT.getRoleId());
        }
        // The activity's instance, so RateAgentFragment works on the same details and draft.
        if (viewModel == null) {
            // Scoped to the activity, not this fragment, so the same instance survives while this
            // fragment sits on the back stack.
            viewModel = ViewModelProviders.of(activity, viewModelFactory).get(AgentDetailsViewModel.class);
        }
        // The view model outlives rotation; details already held are not fetched again.
        if (viewModel.getUserDetails().getValue() == null) {
            viewModel.fetchUserDetails(agentId, roleId, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_details, container, false);
        progressBarWrapper = view.findViewById(R.id.progress_bar_wrapper);
        errorWrapper = view.findViewById(R.id.page_error_wrapper);
        pageError = view.findViewById(R.id.tv_page_error);
        agentPicture = view.findViewById(R.id.iv_agent_picture);
        agentName = view.findViewById(R.id.tv_agent_name);
        agentDesignation = view.findViewById(R.id.tv_agent_designation);
        agentLocation = view.findViewById(R.id.tv_agent_location);
        agentDescription = view.findViewById(R.id.tv_agent_description);
        agentEmail = view.findViewById(R.id.tv_email);
        agentPhone = view.findViewById(R.id.tv_phone);
        agentWebsite = view.findViewById(R.id.tv_website);
        agentCoverage = view.findViewById(R.id.tv_coverage);
        ratingCount = view.findViewById(R.id.tv_rating_count);
        rating = view.findViewById(R.id.rating);
        rateButtonGroup = view.findViewById(R.id.rate_button_group);
        suspendButton = view.findViewById(R.id.btn_suspend);
        editButton = view.findViewById(R.id.btn_edit);
        reviewProgressBar = view.findViewById(R.id.review_progress_bar);

        RecyclerView reviews = view.findViewById(R.id.rv_reviews);
        reviewsAdapter = new ReviewsAdapter();
        reviews.setLayoutManager(new LinearLayoutManager(activity));
        reviews.setNestedScrollingEnabled(false);
        reviews.setAdapter(reviewsAdapter);

        view.findViewById(R.id.btn_rate_agent).setOnClickListener(v -> openRateForm());
        view.findViewById(R.id.btn_view_properties).setOnClickListener(v -> viewProperties());
        view.findViewById(R.id.btn_retry_loading).setOnClickListener(v -> reload());
        // The view model decides the direction; the new state comes back through the details and
        // relabels this button in showDetails.
        suspendButton.setOnClickListener(v -> viewModel.toggleSuspension());
        editButton.setOnClickListener(v -> editAgent());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view, so returning from the rate form does not add a second set.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoading);
        viewModel.getUserDetails().observe(getViewLifecycleOwner(), this::showDetails);
        viewModel.getReviews().observe(getViewLifecycleOwner(), this::showReviews);
        viewModel.getReviewsLoading().observe(getViewLifecycleOwner(), this::handleReviewsLoading);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getAgencyOwner().observe(getViewLifecycleOwner(), this::showOwnerActions);
        viewModel.getOwnProfile().observe(getViewLifecycleOwner(), this::showRateButton);
    }

    private void handleLoading(ConsumableEvent<Boolean> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            // INVISIBLE keeps the layout in place while the spinner toggles.
            progressBarWrapper.setVisibility(event.peekContent() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void handleReviewsLoading(ConsumableEvent<Boolean> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            // GONE removes the review spinner's space once loading ends.
            reviewProgressBar.setVisibility(event.peekContent() ? View.VISIBLE : View.GONE);
        }
    }

    private void showError(ConsumableEvent<String> event) {
        // Consumed so an error is shown once, even if LiveData redelivers it to a rebuilt view.
        if (event != null && event.getContentIfNotHandled() != null) {
            pageError.setText(event.peekContent());
            errorWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Suspend and edit belong to the agency the agent works for.
     */
    private void showOwnerActions(ConsumableEvent<Boolean> event) {
        // peekContent leaves the event unconsumed, so both buttons are set again on every rebuilt
        // view; one flag always drives both.
        if (event == null) return;
        int visibility = event.peekContent() ? View.VISIBLE : View.GONE;
        suspendButton.setVisibility(visibility);
        editButton.setVisibility(visibility);
    }

    /**
     * The event carries false for the viewer's own profile (or own agent), which cannot be rated.
     */
    private void showRateButton(ConsumableEvent<Boolean> event) {
        if (event == null) return;
        // Read without consuming, so the button state holds after returning from the rate form.
        rateButtonGroup.setVisibility(event.peekContent() ? View.VISIBLE : View.GONE);
    }

    private void showDetails(UserDetails details) {
        // Null means nothing has loaded yet, and the current view is left alone.
        if (details == null) return;
        // Fresh details clear any error from an earlier failed fetch.
        errorWrapper.setVisibility(View.INVISIBLE);
        activity.setTitle(details.getName());
        agentName.setText(details.getName());
        agentDesignation.setText(details.designation);
        agentLocation.setText(details.getAddress());
        agentDescription.setText(details.about);
        agentEmail.setText(details.email);
        agentPhone.setText(details.telephone);
        agentWebsite.setText(details.website);
        // A null or empty coverage list falls back to the fixed no-coverage text.
        if (details.coverageAreas != null && details.coverageAreas.size() > 0) {
            agentCoverage.setText(details.coverageToString());
        } else {
            agentCoverage.setText(R.string.no_coverage_added_by_this_agent);
        }
        rating.setRating(details.rateAverage);
        // numOfRatings is the argument of the rating_count format string, e.g. 7 gives that string
        // filled with 7.
        ratingCount.setText(getString(R.string.rating_count, details.numOfRatings));
        // The label names the action a click would take: a suspended agent shows unsuspend, an
        // active one shows suspend.
        suspendButton.setText(details.suspended ? R.string.unsuspend_agent : R.string.suspend_agent);
        // The placeholder covers the load and the error drawable a failed load, both inside the
        // circle crop.
        picasso.load(details.pictureUrl)
                .fit()
                .centerCrop()
                .transform(new CircleTransform())
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.photo_not_available)
                .into(agentPicture);
    }

    private void showReviews(List<Rating> reviews) {
        // A null list becomes empty so the adapter drops reviews from an earlier profile.
        reviewsAdapter.setReviews(reviews != null ? reviews : new ArrayList<>());
    }

    private void openRateForm() {
        // The back-stack entry lets back or Up return here, rebuilding this view and its
        // observers.
        ResponseUtils.replaceFragmentWithBackStack(activity.getSupportFragmentManager(),
                RateAgentFragment.newInstance(), RateAgentFragment.TAG, R.id.content_agent_details);
    }

    private void viewProperties() {
        UserDetails details = viewModel.getUserDetails().getValue();
        // Ignored until the profile has loaded.
        if (details == null) return;
        Intent intent = new Intent(activity, AgentPropertiesActivity.class);
        // The extra names are literals here, not shared constants, so they must match what
        // AgentPropertiesActivity reads without the compiler checking it.
        intent.putExtra("USER_ID_KEY", details.userId);
        intent.putExtra("AGENT_NAME_KEY", details.getName());
        startActivity(intent);
    }

    private void editAgent() {
        // Editing goes by the record's id, while the property list goes by userId.
        UserDetails details = viewModel.getUserDetails().getValue();
        if (details == null) return;
        Intent intent = new Intent(activity, AddEditAgentActivity.class);
        intent.putExtra("AGENT_ID_KEY", details.id);
        startActivity(intent);
    }

    private void reload() {
        // Unlike onCreate this always fetches, even if stale details are held, and hides the error
        // first so no old message stays on screen.
        errorWrapper.setVisibility(View.INVISIBLE);
        viewModel.fetchUserDetails(agentId, roleId, null);
    }
}
