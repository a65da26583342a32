/*
 * Runs registration for RegisterFragment: register validates the form, then subscribes to
 * UserRepository.register on the io scheduler and handles results on the main thread. Outcomes
 * reach the fragment as ConsumableEvents on LiveData streams: progress around the request, error
 * for validation or request failures, and success with the server's message after the returned
 * token is saved to AppPreferences. Subscriptions are collected and cleared with the view model.
 */
package ng.zama.zama.ui.register;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.RegisterResponse;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.model.RegisterForm;
import ng.zama.zama.data.provider.UserRepository;

public class RegisterViewModel extends androidx.lifecycle.AndroidViewModel {
    private final AppPreferences preferences;
    private final UserRepository userRepository;
    private final SchedulerProvider schedulers;
    /**
     * Holds each registration subscription so onCleared can dispose them together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    private MutableLiveData<ConsumableEvent<String>> messageData, errorData, successData;
    private MutableLiveData<ConsumableEvent<Boolean>> progressData;

    public RegisterViewModel(Application application, AppPreferences preferences, UserRepository userRepository, SchedulerProvider schedulers) {
        super(application);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.messageData = new MutableLiveData<>();
        this.errorData = new MutableLiveData<>();
        this.successData = new MutableLiveData<>();
        this.progressData = new MutableLiveData<>();
        this.preferences = preferences;
        this.userRepository = userRepository;
        this.schedulers = schedulers;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes pending requests so no callback runs after the view model is gone, while
        // the container itself stays usable.
        disposables.clear();
    }

    void register(RegisterForm form) {
        //validate form
        String error = form.validate(getApplication());
        // Posted before the early return, so every submit sends an error event whether or not
        // validation found a problem.
        errorData.setValue(new ConsumableEvent<>(error));
        // A null or empty error means the form is valid. The request then shows progress on
        // subscribe and hides it on either outcome through doOnError or doOnSuccess. subscribe
        // routes the response to onRegistered and any throwable to onError.
        if (!StringUtils.isNullOrEmpty(error)) return;
        //make request
        disposables.add(userRepository
                .register(form)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe((io.reactivex.disposables.Disposable disposable) -> onSubscribe(disposable))
                .doOnError(e -> onFailure(e))
                .doOnSuccess(res -> onResponse(res))
                .subscribe(res -> onRegistered(res), throwable -> onError(throwable)));
    }

    private void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // postValue hands the value to the main thread whatever thread calls it.
        progressData.postValue(new ConsumableEvent<>(true));
    }

    private void onError(Throwable error) {
        // ResponseUtils turns the throwable into display text.
        errorData.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void onRegistered(SingleResponse<RegisterResponse> response) {
        // The token is saved before the success event, so it is stored by the time the fragment's
        // observer navigates away.
        preferences.setApiToken(response.data.token);
        successData.setValue(new ConsumableEvent<>(response.message));
    }

    private void onFailure(Throwable error) {
        // doOnError runs before subscribe's error consumer, so progress is hidden before onError
        // posts the message.
        progressData.postValue(new ConsumableEvent<>(false));
    }

    private void onResponse(SingleResponse<RegisterResponse> response) {
        progressData.postValue(new ConsumableEvent<>(false));
    }


    public LiveData<ConsumableEvent<String>> getMessage() {
        return messageData;
    }

    public LiveData<ConsumableEvent<String>> getSuccess() {
        return successData;
    }

    LiveData<ConsumableEvent<String>> getError() {
        return errorData;
    }

    LiveData<ConsumableEvent<Boolean>> getProgress() {
        return progressData;
    }
}
