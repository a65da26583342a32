package ng.zama.zama.ui.sell;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import ng.zama.zama.R;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.ui.AbstractZamaFragment;
import ng.zama.zama.ui.login.LoginFragment;
import ng.zama.zama.ui.resetpassword.ResetPasswordFragment;
import ng.zama.zama.ui.welcome.WelcomeFragment;

/**
 * Hosts the welcome, login and reset password screens, and confirms the e-mail address
 * when a confirmation token is passed in.
 */
public class SellFragment extends AbstractZamaFragment implements LoginFragment.OnLoginFragmentListener, ThanksFragment.OnThanksFragmentListener {

    /**
     * Set by SellFragment_ViewBinding from the view with id progress_bar_wrapper; updateProgress
     * shows or hides it.
     */
    @BindView(R.id.progress_bar_wrapper) View progressBarWrapper;

    /**
     * Set by SellFragmentMembersInjector, and it must be in place before onCreate(Bundle) builds
     * EmailConfirmViewModel with it.
     */
    ViewModelProvider.Factory viewModelFactory;

    private OnSellFragmentListener listener;
    /**
     * Written to outState in onSaveInstanceState(Bundle), and set to null once the e-mail is confirmed, so later
     * saves no longer carry it.
     */
    private String emailConfirmToken;
    /**
     * Read only from the arguments and never saved; the reset screen is opened only on a first
     * creation.
     */
    private String resetPasswordKey;
    private EmailConfirmViewModel emailConfirmViewModel;

    public interface OnSellFragmentListener {

        void onSellAuthRequired ();
    }

    /**
     * Goes to login and shows the toast only for a true result not yet handled; a false or already
     * handled event does nothing.
     */
    private void onEmailConfirmed(ConsumableEvent event){
        if(event == null) return;
        Boolean isConfirmed = (Boolean) event.getContentIfNotHandled();
        if(isConfirmed != null && (boolean) event.peekContent()){
            navigateToLogin();
            Toast.makeText(getContext(), R.string.email_confirmed_successfully, Toast.LENGTH_LONG).show();
            // After this, onSaveInstanceState(Bundle) saves null instead of the token.
            emailConfirmToken = null;
        }
    }

    /**
     * Called from onCreateView, so the handlers are registered for each new view.
     */
    private void observeViewModel(){

        emailConfirmViewModel.getProgress().observe(this, this::updateProgress);
        emailConfirmViewModel.getErrorMessage().observe(this, this::showMessage);
        emailConfirmViewModel.getConfirmed().observe(this, this::onEmailConfirmed);
    }

    private void navigateToWelcome() {

        //Navigate to the welcome fragment.
        ResponseUtils.replaceFragmentNoBackStack(getChildFragmentManager(), WelcomeFragment.newInstance(),
                WelcomeFragment.TAG, R.id.content_sub_main);
    }

    private void navigateToLogin(){
        //Navigate to the login fragment.
        ResponseUtils.replaceFragmentNoBackStack(getChildFragmentManager(), LoginFragment.newInstance(),
                LoginFragment.TAG, R.id.content_sub_main);
    }

    /**
     * Each error message is shown once; an event whose content was already taken is skipped.
     */
    private void showMessage(ConsumableEvent event){
        if(event == null) return;
        String msg = (String) event.getContentIfNotHandled();
        if(msg != null) {

            Snackbar.make(getView(), (String) event.peekContent(),
                    Snackbar.LENGTH_LONG).show();
        }
    }
    /**
     * args may carry EMAIL_CONFIRM_TOKEN_KEY and RESET_PASSWORD_KEY, which onCreate(Bundle) reads.
     */
    public static SellFragment newInstance (Bundle args){
        SellFragment sellFragment = new SellFragment();
        sellFragment.setArguments(args);
        return sellFragment;
    }

    /**
     * A null event or one already handled hides the overlay rather than leaving it in its last
     * state.
     */
    private void updateProgress(ConsumableEvent consumableEvent){
        if(consumableEvent == null || consumableEvent.getContentIfNotHandled() == null){
            progressBarWrapper.setVisibility(View.INVISIBLE);
            return;
        }
        Boolean visible = (Boolean) consumableEvent.peekContent();
        progressBarWrapper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell, container, false);
        ButterKnife.bind(this, view);
        observeViewModel();
        return view;
    }

    @Override
    public void onLoginSuccess() {
        // listener is set in onAttach, which throws for a host without OnSellFragmentListener, so
        // no null check is needed here.
        listener.onSellAuthRequired();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time so a missing listener shows up at once rather than at login.
        if (!(context instanceof OnSellFragmentListener)) {
            throw new RuntimeException("Calling activity must implement SellFragment.OnSellFragmentListener");
        }

        listener = (OnSellFragmentListener) context;
    }

    // Creates the view model and reads the tokens from the arguments or the saved state.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailConfirmViewModel = ViewModelProviders.of(this, viewModelFactory).get(EmailConfirmViewModel.class);

        // The saved state wins over the arguments, so a token cleared by a confirmation stays
        // cleared after recreation; the arguments are read only on a first creation.
        if(savedInstanceState != null){
            emailConfirmToken = savedInstanceState.getString("EMAIL_CONFIRM_TOKEN_KEY");
        }else if(getArguments() != null){
            emailConfirmToken = getArguments().getString("EMAIL_CONFIRM_TOKEN_KEY");
            resetPasswordKey = getArguments().getString("RESET_PASSWORD_KEY");

        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on a first creation (no saved state and no child screen kept from a ViewPager detach).
        boolean firstCreation = savedInstanceState == null && getChildFragmentManager().findFragmentById(R.id.content_sub_main) == null;
        if(firstCreation) navigateToWelcome();

        // Runs on every view creation while a token is held, including after recreation if it was
        // not yet cleared.
        if(!TextUtils.isEmpty(emailConfirmToken)){
            emailConfirmViewModel.confirmEmail(emailConfirmToken);
        }

        // Replaces the welcome screen just put in, so a reset key opens the reset screen directly.
        if(!TextUtils.isEmpty(resetPasswordKey) && firstCreation){
            ResponseUtils.replaceFragmentNoBackStack(getChildFragmentManager(), ResetPasswordFragment.newInstance(resetPasswordKey),
                    ResetPasswordFragment.TAG, R.id.content_sub_main);
        }
    }

    // Keeps the pending e-mail confirmation token.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("EMAIL_CONFIRM_TOKEN_KEY", emailConfirmToken);
        super.onSaveInstanceState(outState);
    }
}
