/*
 * Runs a two-step login. The form is checked locally, the credentials are exchanged for an API
 * token, the token is saved in AppPreferences, and then the current user is fetched. Network work
 * is subscribed on the io scheduler and observed on the main thread. Both subscriptions go into
 * one CompositeDisposable, which is cleared when the view model is cleared. Results reach the UI
 * only as ConsumableEvent values on the LiveData streams that the fragment observes.
 */
package ng.zama.zama.ui.login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.ApiToken;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.model.LoginForm;
import ng.zama.zama.data.provider.UserRepository;

public class LoginViewModel extends AndroidViewModel {

    private final UserRepository authRepository;
    private final SchedulerProvider schedulers;
    private final AppPreferences session;

    private MutableLiveData<ConsumableEvent<String>> messageData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> progressData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> navigateData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<User>> userData = new MutableLiveData<>();

    private CompositeDisposable disposables = new CompositeDisposable();
    private final Gson gson;

    /**
     * LoginViewModelFactory creates instances through this constructor.
     */
    LoginViewModel(Application application,
                   UserRepository authRepository,
                   SchedulerProvider schedulers,
                   AppPreferences session,
                   Gson gson) {
        super(application);
        this.authRepository = authRepository;
        this.schedulers = schedulers;
        this.session = session;
        this.gson = gson;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing here stops the token and user requests from calling back into a view model that
        // is gone.
        this.disposables.clear();
    }

    void login(final LoginForm loginForm) {
        // validate returns an error text, or null or empty when the form is acceptable; any
        // non-empty text becomes an error event and no request is sent.
        String invalid = loginForm.validate(getApplication());
        if (!StringUtils.isNullOrEmpty(invalid)) {
            errorData.setValue(new ConsumableEvent<>(invalid));
            return;
        }
        // On failure, doOnError runs first and hides the progress overlay, then the error consumer
        // reports the message taken from the error body. On success, the overlay stays visible
        // because the user fetch starts right away.
        disposables.add(authRepository.login(loginForm)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(disposable -> onAuthStarted(disposable))
                .doOnError(error -> onLoginFailed(error))
                .subscribe(tokenResponse -> onTokenReceived(tokenResponse),
                        throwable -> onLoginError(throwable)
                ));
    }

    private void onAuthStarted(Disposable disposable) {
        progressData.postValue(new ConsumableEvent<>(true));
    }

    private void onLoginFailed(Throwable error) {
        progressData.postValue(new ConsumableEvent<>(false));
    }

    /**
     * The token is saved to the session before the user request is built. That request shows
     * progress again, and doOnSuccess or doOnError hides it before the matching subscribe consumer
     * runs.
     */
    private void onTokenReceived(final SingleResponse<ApiToken> tokenResponse) {
        ApiToken token = tokenResponse.data;
        session.setApiToken(token.token);
        disposables.add(authRepository.getCurrentUser()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(disposable -> onLoginStarted(disposable))
                .doOnSuccess(response -> onUserFetched(response))
                .doOnError(error -> onUserFetchError(error))
                .subscribe(response -> onUserReceived(response),
                        throwable -> onUserFetchFailed(throwable)));

    }

    private void onLoginStarted(Disposable disposable) {
        progressData.postValue(new ConsumableEvent<>(true));
    }

    private void onUserFetched(SingleResponse<User> response) {
        progressData.postValue(new ConsumableEvent<>(false));
    }

    private void onUserFetchError(Throwable error) {
        progressData.postValue(new ConsumableEvent<>(false));
    }

    /**
     * Only a user with a confirmed email who is also verified is stored as JSON and followed by a
     * navigate event. Any other user goes out on userData, which makes the fragment show
     * ThanksFragment.
     */
    private void onUserReceived(SingleResponse<User> response) {
        if (response.data.isEmailConfirmed && response.data.verified) {
            String userString = gson.toJson(response.data);
            session.setCurrentUser(userString);
            navigateData.setValue(new ConsumableEvent<>(true));
        } else {
            userData.setValue(new ConsumableEvent<>(response.data));
        }
    }

    /**
     * The user-request failure is turned into text with getErrorMessage, while the token-request
     * failure uses getErrorMessageFromBody.
     */
    private void onUserFetchFailed(Throwable throwable) {
        errorData.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void onLoginError(Throwable error) {
        errorData.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessageFromBody(error)));
    }

    public LiveData<ConsumableEvent<String>> messageLiveData() {
        return messageData;
    }

    public LiveData<ConsumableEvent<Boolean>> progressLiveData() {
        return progressData;
    }

    LiveData<ConsumableEvent<Boolean>> navigateLiveData() {
        return navigateData;
    }

    LiveData<ConsumableEvent<String>> errorLiveData() {
        return errorData;
    }

    LiveData<ConsumableEvent<User>> userLiveData() {
        return userData;
    }
}
