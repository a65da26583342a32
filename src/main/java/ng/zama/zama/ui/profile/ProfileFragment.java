/*
 * Displays a user's profile. onCreate obtains ProfileViewModel through the injected factory;
 * onCreateView inflates the layout, binds views with ButterKnife and registers observers; onResume
 * asks the view model to load the user. Observed values drive the text fields, the circular
 * picture, the activity title, the progress overlay, a snackbar and an error panel whose retry
 * button calls reload. The options menu's edit item opens EditProfileActivity.
 */
package ng.zama.zama.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.android.material.snackbar.Snackbar;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.ui.editprofile.EditProfileActivity;
import ng.zama.zama.widget.CircleTransform;

/**
 * viewModelFactory, activity and picasso are package-private so ProfileFragment_MembersInjector
 * can assign them. They must be set before onCreate(Bundle) runs, because that method builds viewModel
 * from viewModelFactory.
 */
public class ProfileFragment extends BaseFragment {

    public static final String TAG = "ProfileFragment";

    ViewModelProvider.Factory viewModelFactory;

    AppCompatActivity activity;

    Picasso picasso;

    @BindView(R.id.iv_agent_picture)
    ImageView agentPicture;
    @BindView(R.id.tv_agent_name)
    TextView agentName;
    @BindView(R.id.tv_agent_location)
    TextView agentLocation;
    @BindView(R.id.tv_agent_description)
    TextView agentDescription;
    @BindView(R.id.tv_website)
    TextView agentWebsite;
    @BindView(R.id.tv_email)
    TextView agentEmail;
    @BindView(R.id.tv_phone)
    TextView agentPhone;
    @BindView(R.id.tv_coverage)
    TextView agentCoverage;

    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;

    @BindView(R.id.page_error_wrapper)
    View errorWrapper;

    @BindView(R.id.tv_page_error)
    TextView pageError;

    private ProfileViewModel viewModel;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static ProfileFragment newInstance() {

        Bundle args = new Bundle();

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setProgressVisible(Boolean progressVisible) {
        // INVISIBLE rather than GONE keeps the wrapper's layout space, so toggling progress does
        // not shift the page.
        progressBarWrapper.setVisibility(progressVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindUser(User user) {
        agentName.setText(user.getName());
        // The activity title follows the user's name and is set again on every bindUser call,
        // including when a stored user is republished.
        activity.setTitle(user.getName());
        agentLocation.setText(user.getAddress());
        agentDescription.setText(user.details.about);
        agentWebsite.setText(user.details.website);
        agentEmail.setText(user.email);
        agentPhone.setText(user.phoneNumber);
        // Falls back to the details object: if user.coverageToString() gives null or empty text,
        // details.coverageToString() is shown instead; for example, user coverage "" and details
        // coverage "A, B" shows "A, B".
        String coverage = StringUtils.isNullOrEmpty(user.coverageToString()) ?
                user.details.coverageToString() :
                user.coverageToString();
        agentCoverage.setText(coverage);

        // Picasso loads asynchronously: the placeholder shows meanwhile and the error drawable on
        // failure; fit waits until agentPicture has a measured size, centerCrop fills it, then
        // CircleTransform crops the result to a circle.
        picasso.load(user.details.pictureUrl)
                .error(R.drawable.photo_not_available)
                .placeholder(R.drawable.user_placeholder)
                .fit()
                .centerCrop()
                .transform(new CircleTransform())
                .into(agentPicture);
    }

    private void showPageError(ConsumableEvent<String> event) {
        // Ignores null events and events already handled; peekContent then supplies the text for
        // display.
        if (event != null && event.getContentIfNotHandled() != null) {
            pageError.setText(event.peekContent());
            errorWrapper.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    void reload() {
        // Hides the error panel before retrying; a new failure reveals it again through
        // showPageError.
        errorWrapper.setVisibility(View.INVISIBLE);
        viewModel.loadUser();
    }

    private void observeViewModel() {

        // Observers use the fragment itself as owner. They read viewModel, so onCreate(Bundle) must have
        // set it before this runs.
        viewModel.getUser().observe(ProfileFragment.this, this::bindUser);
        viewModel.getProgressState().observe(ProfileFragment.this,
                this::handleProgress);
        viewModel.getSnackbarMessage().observe(ProfileFragment.this,
                this::showSnackbar);
        viewModel.getErrorMessage().observe(ProfileFragment.this,
                this::showPageError);
    }

    private void showSnackbar(ConsumableEvent<String> messageEvent) {
        // Same handled-event guard as showPageError, so a message already handled is not shown
        // again; getView() is the root inflated in onCreateView.
        if (messageEvent != null && messageEvent.getContentIfNotHandled() != null) {
            Snackbar.make(getView(), messageEvent.peekContent(), Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    private void handleProgress(ConsumableEvent<Boolean> progressEvent) {
        if (progressEvent != null && progressEvent.getContentIfNotHandled() != null) {
            setProgressVisible(progressEvent.peekContent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; after the first successful load the view model republishes the
        // stored user instead of fetching.
        viewModel.loadUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentRootView = inflater.inflate(R.layout.fragment_profile, container, false);

        // Must come before observeViewModel, since the observers write into the views this call
        // fills in.
        ButterKnife.bind(this, fragmentRootView);

        observeViewModel();

        return fragmentRootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        // Scoped to this fragment, so the same instance survives configuration changes and is
        // cleared only when the fragment is finally destroyed.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.nav_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit_profile) {
            // activity serves as the Context for the Intent. The item still goes to super, whose
            // result is returned.
            startActivity(new Intent(activity, EditProfileActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }
}
