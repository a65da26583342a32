/*
 * Fetches the current user from the repository when loadCurrentUser is called and turns the answer
 * into events for the UI: progress around the request, confirmed true or false, or an error
 * message. A user is saved into AppPreferences as Gson JSON only when the account is both e-mail
 * confirmed and verified. A failed request wipes the stored API token and user.
 */
package ng.zama.zama.ui.sell;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.provider.UserRepository;

public class SellViewModel extends AndroidViewModel {

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final SchedulerProvider schedulerProvider;
    private final UserRepository userRepository;
    private MutableLiveData<ConsumableEvent<String>> errorMessage = new MutableLiveData<>();

    private final com.google.gson.Gson gson;
    private final AppPreferences sessionManager;

    private MutableLiveData<ConsumableEvent<Boolean>> progress = new MutableLiveData<>();

    private MutableLiveData<ConsumableEvent<Boolean>> confirmed = new MutableLiveData<>();

    public SellViewModel(Application application, SchedulerProvider schedulerProvider,
                         UserRepository userRepository, com.google.gson.Gson gson,
                         AppPreferences sessionManager) {
        super(application);
        this.schedulerProvider = schedulerProvider;
        this.userRepository = userRepository;
        this.gson = gson;
        this.sessionManager = sessionManager;
    }

    private void onRequestStarted(io.reactivex.disposables.Disposable disposable) {
        // Runs from doOnSubscribe on the subscribing thread, so postValue is used. It pairs with
        // the false posted by hideProgressOnSuccess or hideProgressOnError.
        progress.postValue(new ConsumableEvent<>(true));
    }

    private void onRequestError(Throwable throwable) {
        String errorMsg = ResponseUtils.getErrorMessage(throwable);
        // Any failure, whatever its cause, drops the session: both token and user are set to null
        // before the message is published.
        sessionManager.setApiToken(null);
        sessionManager.setCurrentUser(null);
        errorMessage.setValue(new ConsumableEvent<>(errorMsg));
    }

    private void onUserLoaded(SingleResponse<User> response) {

        // Both flags must hold. For example, isEmailConfirmed true with verified false emits
        // confirmed false and leaves the stored user unchanged.
        if (response.data.isEmailConfirmed && response.data.verified) {
            // The whole user DTO is kept as one JSON preference string.
            String currentUser = gson.toJson(response.data);
            sessionManager.setCurrentUser(currentUser);
            confirmed.setValue(new ConsumableEvent<>(true));
        } else {
            confirmed.setValue(new ConsumableEvent<>(false));
        }

    }

    private void hideProgressOnError(Throwable throwable) {
        progress.postValue(new ConsumableEvent<>(false));

    }

    private void hideProgressOnSuccess(SingleResponse<User> response) {
        progress.postValue(new ConsumableEvent<>(false));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    public LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    public void loadCurrentUser() {

        disposables.add(userRepository.getCurrentUser().subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .doOnSubscribe(this::onRequestStarted)
                .doOnSuccess(this::hideProgressOnSuccess)
                .doOnError(this::hideProgressOnError)
                .subscribe(this::onUserLoaded, this::onRequestError));
    }

    public LiveData<ConsumableEvent<Boolean>> getProgress() {
        return progress;
    }

    /**
     * Package-private, unlike the other getters, so only classes in this package, such as
     * ThanksFragment, can observe the activation result.
     */
    LiveData<ConsumableEvent<Boolean>> getConfirmed() {
        return confirmed;
    }
}
