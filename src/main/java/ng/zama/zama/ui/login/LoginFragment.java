/*
 * Shows the login form, passes it to LoginViewModel on submit, and reacts to the view model's
 * event streams by setting the error text, toggling a progress overlay, showing a snackbar or
 * changing screen. Every screen change uses activityHost's child fragment manager. Each route
 * first pops that manager's whole back stack and then adds ForgotPasswordFragment,
 * RegisterFragment or ThanksFragment into R.id.content_sub_main with a back-stack entry. A fully
 * confirmed login instead pops the stack and calls the parent fragment's onLoginSuccess. The typed
 * email and password survive recreation through onSaveInstanceState and onViewCreated.
 */
package ng.zama.zama.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.model.LoginForm;
import ng.zama.zama.ui.AbstractZamaFragment;
import ng.zama.zama.ui.forgotpassword.ForgotPasswordFragment;
import ng.zama.zama.ui.register.RegisterFragment;
import ng.zama.zama.ui.sell.ThanksFragment;

public class LoginFragment extends BaseFragment {

    /**
     * Implemented by the parent fragment and called only after the view model reports a user who
     * is both email-confirmed and verified, once the child back stack has been cleared.
     */
    public interface OnLoginFragmentListener {
        void onLoginSuccess();
    }

    public static final String TAG = "LoginFragment";

    private OnLoginFragmentListener listener;

    /**
     * Must be set before onCreate runs, because onCreate hands it to ViewModelProviders to obtain
     * the LoginViewModel.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.et_email) EditText emailField;
    @BindView(R.id.et_password) EditText passwordField;
    @BindView(R.id.tv_error) TextView errorView;
    @BindView(R.id.progress_bar_wrapper) FrameLayout progressWrapper;

    private LoginViewModel viewModel;

    /**
     * Every navigation in this fragment pops and adds fragments on this object's child fragment
     * manager.
     */
    @Inject AbstractZamaFragment activityHost;
    @Inject AppCompatActivity activity;

    /**
     * The bundle is empty, so getArguments() returns a non-null bundle with no entries.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless getParentFragment() returns an OnLoginFragmentListener,
        // so listener is never null after this.
        if (getParentFragment() == null || !(getParentFragment() instanceof OnLoginFragmentListener)) {
            throw new RuntimeException("Parent fragment must implement OnLoginFragmentListener");
        }
        listener = (OnLoginFragmentListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model instance, and any request it is running,
        // is kept across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
    }

    /**
     * The back stack is cleared before the parent is told, so no screens added from here stay
     * stacked when the parent reacts.
     */
    private void notifyLoggedIn() {
        ResponseUtils.popAllBackStack(activityHost.getChildFragmentManager());
        listener.onLoginSuccess();
    }

    /**
     * Each event handler below uses getContentIfNotHandled() as its guard and then reads the value
     * with peekContent(); a null event or null content leaves the views untouched.
     */
    private void showError(ConsumableEvent<String> eventContent) {
        if (eventContent != null && eventContent.getContentIfNotHandled() != null) {
            errorView.setText(eventContent.peekContent());
        }
    }

    private void onProgressChanged(ConsumableEvent<Boolean> eventContent) {
        if (eventContent != null && eventContent.getContentIfNotHandled() != null) {
            showProgress(eventContent.peekContent());
        }
    }

    private void showMessage(ConsumableEvent<String> eventContent) {
        if (eventContent != null && eventContent.getContentIfNotHandled() != null) {
            Snackbar.make(getView(), eventContent.peekContent(), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * In the view model, userData is set only for a user whose email is unconfirmed or who is
     * unverified. Such a user gets ThanksFragment, built from the user's role id, in place of the
     * stack.
     */
    private void onUserLoaded(ConsumableEvent<User> userContent) {
        if (userContent != null && userContent.getContentIfNotHandled() != null &&
                userContent.peekContent() != null) {
                    ResponseUtils.popAllBackStack(activityHost.getChildFragmentManager());
                    ResponseUtils.addFragmentWithBackStack(activityHost.getChildFragmentManager(),
                        ThanksFragment.newInstance(userContent.peekContent().getUserRole().getRoleId()),
                            ThanksFragment.TAG, R.id.content_sub_main);
        }
    }

    /**
     * The view model only ever sends true here; a false value would be ignored.
     */
    private void onLoginSucceeded(ConsumableEvent<Boolean> loggedIn) {
        if (loggedIn != null && loggedIn.getContentIfNotHandled() != null) {
            Boolean isLoggedIn = loggedIn.peekContent();
            if (isLoggedIn) {
                notifyLoggedIn();
            }
        }
    }

    private void showProgress(boolean doShow) {
        // INVISIBLE rather than GONE keeps the wrapper's space in the layout.
        progressWrapper.setVisibility(doShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The fragment is the lifecycle owner, so these observers stop receiving values once it is
     * destroyed.
     */
    private void observeViewModel() {
        viewModel.messageLiveData().observe(this, eventContent -> showMessage(eventContent));
        viewModel.progressLiveData().observe(this, eventContent -> onProgressChanged(eventContent));
        viewModel.errorLiveData().observe(this, eventContent -> showError(eventContent));
        viewModel.navigateLiveData().observe(this, loggedIn -> onLoginSucceeded(loggedIn));
        viewModel.userLiveData().observe(this, userContent -> onUserLoaded(userContent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before observeViewModel, because the handlers write to the bound
        // views.
        ButterKnife.bind(this, view);
        observeViewModel();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The form is restored only when there is saved state. The key must match the one written
        // in onSaveInstanceState(Bundle).
        if (savedInstanceState != null) {
            popuplateForm((LoginForm) savedInstanceState.getParcelable("FORM_BUNDLE_KEY"));
        }
    }

    private void popuplateForm(LoginForm form) {
        emailField.setText(form.email);
        passwordField.setText(form.password);
    }

    /**
     * The form is sent exactly as typed; checking it is left to the view model.
     */
    @OnClick(R.id.btn_submit)
    void submit() {
        viewModel.login(buildForm());
    }

    /**
     * Popping the whole child back stack before adding means back from the new screen does not
     * reveal entries left over from earlier navigation.
     */
    @OnClick(R.id.forgot_password)
    void forgotPassword() {
        FragmentManager supportFragmentManager = activityHost.getChildFragmentManager();
        ResponseUtils.popAllBackStack(supportFragmentManager);
        ResponseUtils.addFragmentWithBackStack(supportFragmentManager, ForgotPasswordFragment.newInstance(),
                ForgotPasswordFragment.TAG, R.id.content_sub_main);
    }

    @OnClick(R.id.sign_up)
    void signUp() {
        FragmentManager supportFragmentManager = activityHost.getChildFragmentManager();
        ResponseUtils.popAllBackStack(supportFragmentManager);
        ResponseUtils.addFragmentWithBackStack(supportFragmentManager, RegisterFragment.newInstance(),
                RegisterFragment.TAG, R.id.content_sub_main);
    }

    /**
     * Builds a fresh LoginForm from the current field text each time; used both for submitting and
     * for saving state.
     */
    private LoginForm buildForm() {
        LoginForm loginForm = new LoginForm();
        loginForm.email = emailField.getText().toString();
        loginForm.password = passwordField.getText().toString();
        return loginForm;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LoginForm loginForm = buildForm();
        outState.putParcelable("FORM_BUNDLE_KEY", loginForm);
        super.onSaveInstanceState(outState);
    }
}
