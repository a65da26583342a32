/*
 * Runs the account verification request for a confirmation token and reports it to the UI through
 * three LiveData streams of ConsumableEvent: progress, error message and confirmed. confirmEmail
 * wipes the stored session, subscribes on the io scheduler and delivers on the main-thread
 * scheduler. There the doOn hooks post progress false before the subscriber sets confirmed or the
 * error message.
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
import ng.zama.zama.data.provider.UserRepository;

public class EmailConfirmViewModel extends AndroidViewModel {

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final SchedulerProvider schedulerProvider;
    private final UserRepository userRepository;
    private MutableLiveData<ConsumableEvent<String>> errorMessage = new MutableLiveData<>();

    private final AppPreferences sessionManager;

    private MutableLiveData<ConsumableEvent<Boolean>> progress = new MutableLiveData<>();

    private MutableLiveData<ConsumableEvent<Boolean>> confirmed = new MutableLiveData<>();

    public EmailConfirmViewModel(Application application, SchedulerProvider schedulerProvider,
                                 UserRepository userRepository, AppPreferences sessionManager) {
        super(application);
        this.schedulerProvider = schedulerProvider;
        this.userRepository = userRepository;
        this.sessionManager = sessionManager;
    }

    private void onRequestStarted(io.reactivex.disposables.Disposable disposable) {
        // Called from doOnSubscribe, which sits below observeOn and so runs on the thread that
        // calls subscribe, so postValue is used because it works from any thread. If true and then
        // false are both posted before the main thread dispatches, observers get only the last
        // value, false.
        progress.postValue(new ConsumableEvent<>(true));
    }

    private void onRequestError(Throwable throwable) {
        String errorMsg = ResponseUtils.getErrorMessage(throwable);
        // setValue is used because this runs as the subscriber's error callback on the main-thread
        // scheduler. ResponseUtils turns the throwable into the text that is shown.
        errorMessage.setValue(new ConsumableEvent<>(errorMsg));
    }

    private void onConfirmSuccess(SingleResponse response) {

        confirmed.setValue(new ConsumableEvent<>(true));
    }

    private void hideProgressOnError(Throwable throwable) {
        progress.postValue(new ConsumableEvent<>(false));

    }

    private void hideProgressOnSuccess(SingleResponse response) {
        progress.postValue(new ConsumableEvent<>(false));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes a request still in flight, so no callback touches the LiveData after the view
        // model is gone.
        disposables.clear();
    }


    public void confirmEmail(String token){

        //Clear the current user and api token
        sessionManager.setCurrentUser("");
        sessionManager.setApiToken("");

        //initiate email confirmation
        disposables.add(userRepository.verifyAccount(token).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .doOnSubscribe(this::onRequestStarted)
                .doOnSuccess(this::hideProgressOnSuccess)
                .doOnError(this::hideProgressOnError)
                .subscribe(this::onConfirmSuccess, this::onRequestError));
    }

    public LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<ConsumableEvent<Boolean>> getProgress() {
        return progress;
    }

    public LiveData<ConsumableEvent<Boolean>> getConfirmed() {
        return confirmed;
    }
}
