/*
 * Shows the thank-you screen after sign-up and lets the user check whether the account is now
 * active. Pressing submit calls SellViewModel.loadCurrentUser, and the confirmed event then either
 * pops the parent's child back stack and reports onLoginSuccess, or shows a snackbar asking to
 * activate. The activated flag links onActivated to onDestroy, which otherwise drops the stored
 * API token. The user type from the arguments picks the merchant wording for AGENCY.
 */
package ng.zama.zama.ui.sell;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.ui.AbstractZamaFragment;
import ng.zama.zama.ui.register.UserRole;

public class ThanksFragment extends BaseFragment {
    public static final String TAG = ThanksFragment.class.getSimpleName();

    @BindView(R.id.progress_bar_wrapper)
    FrameLayout progressWrapper;
    @BindView(R.id.activateMessage)
    TextView activateMessage;

    androidx.appcompat.app.AppCompatActivity activity;
    AppPreferences sessionManager;
    /**
     * Injected from outside; its child fragment manager is the one whose back stack onActivated
     * empties.
     */
    AbstractZamaFragment parentFragment;

    ViewModelProvider.Factory viewModelFactory;

    /**
     * Set only by onActivated and read in onDestroy() to decide whether the API token is cleared.
     */
    private boolean activated;

    private OnThanksFragmentListener listener;
    private UserRole userType;
    private SellViewModel viewModel;

    public interface OnThanksFragmentListener {
        void onLoginSuccess();
    }


    private void observeViewModel() {
        viewModel.getErrorMessage().observe(this, this::showMessage);
        viewModel.getConfirmed().observe(this, this::handleActivationResult);
        viewModel.getProgress().observe(this, this::handleProgress);
    }


    private void handleProgress(ConsumableEvent event) {

        // Visibility changes only when getContentIfNotHandled gives a value, and peekContent then
        // reads it. A null event or null content leaves the wrapper as it is.
        if (event == null || event.getContentIfNotHandled() == null) {
            return;
        }

        setProgressVisible((boolean) event.peekContent());
    }


    private void setProgressVisible(boolean show) {
        progressWrapper.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * The flag is set first so that onDestroy() keeps the API token once the user has been activated.
     */
    private void onActivated() {
        activated = true;
        //Pop all back stack entries.
        ResponseUtils.popAllBackStack(parentFragment.getChildFragmentManager());
        listener.onLoginSuccess();
    }


    private void handleActivationResult(ConsumableEvent event) {

        if (event == null || event.getContentIfNotHandled() == null) {
            return;
        }

        // The check above returns on null from getContentIfNotHandled before this Boolean is read
        // and unboxed.
        Boolean isActivated = (Boolean) event.peekContent();

        if (isActivated) {
            onActivated();
        } else {
            // On false nothing is stored, and the user stays here to try again with the submit
            // button.
            Snackbar.make(getView(), getString(R.string.activate_account_message),
                    Snackbar.LENGTH_LONG).show();
        }

    }


    private void showMessage(ConsumableEvent event) {

        if (event == null || event.getContentIfNotHandled() == null) {
            return;
        }

        Snackbar.make(getView(), (String) event.peekContent(),
                Snackbar.LENGTH_LONG).show();
    }


    public static ThanksFragment newInstance(int userType) {
        timber.log.Timber.d("userType: " + userType);
        Bundle args = new Bundle();
        // Stored as the role id; onCreate(Bundle) turns it back with UserRole.fromRoleId.
        args.putInt("USER_TYPE_KEY", userType);
        ThanksFragment fragment = new ThanksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {

        /*
         * Clear the API token if the account was not activated, unless the screen is only being
         * recreated for a configuration change.
         * */
        if (!activated && !activity.isChangingConfigurations()) {
            sessionManager.setApiToken(null);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thanks, container, false);
        ButterKnife.bind(this, view);
        observeViewModel();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The type check is made on the injected parentFragment field while the listener comes
        // from getParentFragment(), so both must refer to a fragment implementing
        // OnThanksFragmentListener, such as SellFragment.
        if (getParentFragment() == null || !(parentFragment instanceof OnThanksFragmentListener)) {
            throw new RuntimeException("Parent fragment must implement OnThanksFragmentListener");
        }

        listener = (OnThanksFragmentListener) getParentFragment();

    }

    // Creates the view model and reads the user type from the arguments or the saved state.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SellViewModel.class);
        if (getArguments() != null) {
            // When arguments exist they are read instead of the saved state, so the USER_TYPE_KEY
            // from newInstance wins after recreation too. The saved state is used only for a
            // fragment built without arguments.
            savedInstanceState = getArguments();
        } else if (savedInstanceState == null) {
            return;
        }

        // With no USER_TYPE_KEY in the bundle, getInt yields 0, which goes to UserRole.fromRoleId
        // like any other id.
        userType = UserRole.fromRoleId(savedInstanceState.getInt("USER_TYPE_KEY"));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only AGENCY changes the text; every other role keeps the layout's default message.
        if (userType == UserRole.AGENCY)
            activateMessage.setText(getString(R.string.merchant_confirmation_message));

    }

    // Keeps the user type.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Requires userType set by onCreate(Bundle) from the arguments or the saved state.
        outState.putInt("USER_TYPE_KEY", userType.getRoleId());

    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Each press starts a new request added to the view model's disposables, and the
        // debouncing listener in the view binding filters rapid repeat taps.
        viewModel.loadCurrentUser();
    }
}
