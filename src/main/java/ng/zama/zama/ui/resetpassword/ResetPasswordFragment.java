/*
 * Lets the user choose a new password from a reset link. submit checks the two fields locally and
 * only then calls UserRepository.resetPassword with the token kept in the fragment's arguments.
 * The request runs on the io scheduler and reports back on the main thread, where a progress
 * overlay is shown and then hidden in both outcomes. Subscriptions live in a CompositeDisposable
 * that is cleared with the view, so no result reaches views that are gone.
 */
package ng.zama.zama.ui.resetpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.provider.UserRepository;
import ng.zama.zama.ui.login.LoginFragment;

/**
 * Screen opened by SellFragment for a password reset link. The new password, typed twice, is sent
 * with the link's token; on success the server message is toasted and the login screen replaces
 * this one. Errors are shown in tv_error.
 */
public class ResetPasswordFragment extends BaseFragment {

    public static final String TAG = ResetPasswordFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance stores the token and submit reads it back.
     */
    private static final String TOKEN_KEY = "RESET_PASSWORD_KEY";

    @Inject public UserRepository userRepository;
    @Inject public SchedulerProvider schedulers;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private EditText passwordField;
    private EditText confirmPasswordField;
    private TextView errorView;
    private View progressWrapper;

    /**
     * The token must be supplied here, since submit reads it from the arguments.
     */
    public static ResetPasswordFragment newInstance(String token) {
        Bundle args = new Bundle();
        args.putString(TOKEN_KEY, token);
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        passwordField = view.findViewById(R.id.et_password);
        confirmPasswordField = view.findViewById(R.id.et_confirm_password);
        errorView = view.findViewById(R.id.tv_error);
        progressWrapper = view.findViewById(R.id.progress_bar_wrapper);
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        String password = passwordField.getText().toString();
        // The emptiness check runs first, so an empty password reports the missing password even
        // when the confirmation also differs.
        if (StringUtils.isNullOrEmpty(password)) {
            errorView.setText(R.string.please_set_account_password);
            return;
        }
        // An exact, case-sensitive comparison: "abc" against "abd" stops here with
        // passwords_do_not_match.
        if (!password.equals(confirmPasswordField.getText().toString())) {
            errorView.setText(R.string.passwords_do_not_match);
            return;
        }
        // Clears any earlier error before the request starts.
        errorView.setText("");
        // doOnSubscribe sits below subscribeOn, so it runs on the thread calling subscribe, here
        // the main thread, which may touch the view.
        disposables.add(userRepository.resetPassword(password, getArguments().getString(TOKEN_KEY))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(disposable -> progressWrapper.setVisibility(View.VISIBLE))
                .subscribe(this::onPasswordReset, this::onError));
    }

    private void onPasswordReset(SingleResponse<Object> response) {
        progressWrapper.setVisibility(View.INVISIBLE);
        // The server message is shown when present; a null or empty message falls back to
        // R.string.reset_password_success.
        Toast.makeText(requireContext(), StringUtils.isNullOrEmpty(response.message)
                ? getString(R.string.reset_password_success) : response.message, Toast.LENGTH_LONG).show();
        // The login screen is placed in R.id.content_sub_main through
        // ResponseUtils.replaceFragmentNoBackStack.
        ResponseUtils.replaceFragmentNoBackStack(requireFragmentManager(), LoginFragment.newInstance(),
                LoginFragment.TAG, R.id.content_sub_main);
    }

    private void onError(Throwable throwable) {
        progressWrapper.setVisibility(View.INVISIBLE);
        // The overlay is hidden before the error text is shown, so a failed request leaves the
        // form usable for another try.
        errorView.setText(ResponseUtils.getErrorMessage(throwable));
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending request but keeps the container usable, so a later view of
        // this fragment can add new subscriptions.
        disposables.clear();
        super.onDestroyView();
    }
}
