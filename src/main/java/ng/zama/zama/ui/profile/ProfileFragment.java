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

import com.b.a.t;
import com.google.android.material.snackbar.Snackbar;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.ui.editprofile.EditProfileActivity;
import ng.zama.zama.widget.CircleTransform;

/**
 * viewModelFactory, actionBar and picasso are package-private so ProfileFragment_MembersInjector
 * can assign them. They must be set before a(Bundle) runs, because that method builds viewModel
 * from viewModelFactory.
 */
public class ProfileFragment extends BaseFragment {

    public static final String TAG = "ProfileFragment";

    ViewModelProvider.Factory viewModelFactory;

    AppCompatActivity actionBar;

    t picasso;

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

    public static ProfileFragment newInstance() {

        Bundle args = new Bundle();

        ProfileFragment fragment = new ProfileFragment();
        fragment.g(args);
        return fragment;
    }

    private void setProgressVisible(Boolean progressVisible) {
        // INVISIBLE rather than GONE keeps the wrapper's layout space, so surrounding views do not
        // shift while loading.
        progressBarWrapper.setVisibility(progressVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * user and user.details are dereferenced without checks, so both must be non-null.
     */
    private void bindUser(User user) {
        agentName.setText(user.getName());
        actionBar.setTitle(user.getName());
        agentLocation.setText(user.getAddress());
        agentDescription.setText(user.details.about);
        agentWebsite.setText(user.details.website);
        agentEmail.setText(user.email);
        agentPhone.setText(user.phoneNumber);
        // Falls back to the details' coverage text when the user's own coverage string is null or
        // empty.
        String coverage = StringUtils.isNullOrEmpty(user.coverageToString()) ?
                user.details.coverageToString() :
                user.coverageToString();
        agentCoverage.setText(coverage);

        picasso.a(user.details.pictureUrl)
                .b(R.drawable.photo_not_available)
                .a(R.drawable.user_placeholder)
                .a()
                .c()
                .a(new CircleTransform())
                .a(agentPicture);
    }

    private void showPageError(ConsumableEvent<String> event) {
        // Shows text only when getContentIfNotHandled returns non-null. The displayed text is then
        // read with peekContent.
        if (event != null && event.getContentIfNotHandled() != null) {
            pageError.setText(event.peekContent());
            errorWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No id is given here; ProfileFragment_ViewBinding wires btn_retry_loading to this method. The
     * error view is hidden first so a new failure can show it again.
     */
    @OnClick
    void reload() {
        errorWrapper.setVisibility(View.INVISIBLE);
        viewModel.loadUser();
    }

    private void observeViewModel() {

        // Observers use the fragment itself as owner. They read viewModel, so a(Bundle) must have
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
        if (messageEvent != null && messageEvent.getContentIfNotHandled() != null) {
            Snackbar.make(B(), messageEvent.peekContent(), Snackbar.LENGTH_LONG)
                    .d();
        }
    }

    private void handleProgress(ConsumableEvent<Boolean> progressEvent) {
        if (progressEvent != null && progressEvent.getContentIfNotHandled() != null) {
            setProgressVisible(progressEvent.peekContent());
        }
    }

    @Override
    public void C() {
        super.C();
        // Calls loadUser every time this runs. After the first successful load it republishes the
        // stored user instead of fetching again.
        viewModel.loadUser();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentRootView = inflater.inflate(R.layout.fragment_profile, container, false);

        ButterKnife.bind(this, fragmentRootView);

        observeViewModel();

        return fragmentRootView;
    }

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        d(true);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel.class);
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.nav_profile, menu);
    }

    @Override
    public boolean a(MenuItem item) {
        if (item.getItemId() == R.id.action_edit_profile) {
            // actionBar serves as the Context for the Intent. The item still goes to super, whose
            // result is returned.
            a(new Intent(actionBar, EditProfileActivity.class));
        }

        return super.a(item);
    }
}
