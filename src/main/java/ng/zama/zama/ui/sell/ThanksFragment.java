package ng.zama.zama.ui.sell;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.x;
import androidx.lifecycle.y;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.ui.AbstractZamaActivity;
import ng.zama.zama.ui.register.UserRole;

/**
 * Screen where the user presses submit to reload the current user; it counts as activated only
 * when the e-mail is confirmed and the account verified.
 */
public class ThanksFragment extends BaseFragment {
    public static final String TAG = ThanksFragment.class.getSimpleName();

    @BindView(R.id.progress_bar_wrapper)
    FrameLayout progressWrapper;
    @BindView(R.id.activateMessage)
    TextView activateMessage;

    androidx.appcompat.app.e_2 activity;
    AppPreferences sessionManager;
    AbstractZamaActivity parentFragment;

    x.b_2 viewModelFactory;

    /**
     * Set only by onActivated and read in E() to decide whether the API token is cleared.
     */
    private boolean activated;

    private OnThanksFragmentListener listener;
    private UserRole userType;
    private SellViewModel viewModel;

    public interface OnThanksFragmentListener {
        void onLoginSuccess();
    }


    private void observeViewModel() {
        viewModel.getErrorMessage().a(this, this::showMessage);
        viewModel.getConfirmed().a(this, this::handleActivationResult);
        viewModel.getProgress().a(this, this::handleProgress);
    }


    /**
     * Unlike SellFragment, a null or already handled event leaves the overlay as it is.
     */
    private void handleProgress(ConsumableEvent event) {

        if (event == null || event.getContentIfNotHandled() == null) {
            return;
        }

        setProgressVisible((boolean) event.peekContent());
    }


    private void setProgressVisible(boolean show) {
        progressWrapper.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * The flag is set first so that E() keeps the API token once the user has been activated.
     */
    private void onActivated() {
        activated = true;
        //Pop all back stack entries.
        ResponseUtils.popAllBackStack(parentFragment.s());
        listener.onLoginSuccess();
    }


    private void handleActivationResult(ConsumableEvent event) {

        if (event == null || event.getContentIfNotHandled() == null) {
            return;
        }

        Boolean isActivated = (Boolean) event.peekContent();

        // isActivated cannot be null here, since null content returned above.
        if (isActivated) {
            onActivated();
        } else {
            // Not yet confirmed and verified: the user stays on this screen and may press submit
            // again.
            Snackbar.a(B(), a(R.string.activate_account_message),
                    Snackbar.LENGTH_LONG).d();
        }

    }


    private void showMessage(ConsumableEvent event) {

        if (event == null || event.getContentIfNotHandled() == null) {
            return;
        }

        Snackbar.a(B(), (String) event.peekContent(),
                Snackbar.LENGTH_LONG).d();
    }


    public static ThanksFragment newInstance(int userType) {
        g.a.a_2.b("userType: " + userType);
        Bundle args = new Bundle();
        // Stored as the role id; a(Bundle) turns it back with UserRole.fromRoleId.
        args.putInt("USER_TYPE_KEY", userType);
        ThanksFragment fragment = new ThanksFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void E() {

        /*
         * Clear the API token if the account was not activated.
         * */
        if (!activated) {
            sessionManager.setApiToken(null);
        }
        super.E();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thanks, container, false);
        ButterKnife.a(this, view);
        observeViewModel();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (u() == null || !(parentFragment instanceof OnThanksFragmentListener)) {
            throw new RuntimeException("Parent fragment must implement OnThanksFragmentListener");
        }

        listener = (OnThanksFragmentListener) u();

    }

    // Creates the view model and reads the user type from the arguments or the saved state.
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        viewModel = y.a(this, viewModelFactory).a(SellViewModel.class);
        // Arguments win over the saved state; with neither, userType stays null.
        if (i() != null) {
            savedInstanceState = i();
        } else if (savedInstanceState == null) {
            return;
        }

        // A missing key gives 0, which is passed to fromRoleId as is.
        userType = UserRole.fromRoleId(savedInstanceState.getInt("USER_TYPE_KEY"));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any other or null user type keeps the message from the layout.
        if (userType == UserRole.AGENCY)
            activateMessage.setText(a(R.string.merchant_confirmation_message));

    }

    // Keeps the user type.
    @Override
    public void e(Bundle outState) {
        super.e(outState);
        // Requires userType set by a(Bundle) from the arguments or the saved state.
        outState.putInt("USER_TYPE_KEY", userType.getRoleId());

    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // The result comes back through getConfirmed to handleActivationResult.
        viewModel.loadCurrentUser();
    }
}
