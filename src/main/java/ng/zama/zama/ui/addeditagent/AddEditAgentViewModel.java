/*
 * Holds the add/edit agent state and runs its two repository calls. loadAgent fetches the agent
 * once into userDetailsLiveData. submitForm validates a RegisterForm locally and, if it passes,
 * saves it, emitting progress on, then progress off, then either a success message or an error
 * message. Every result except the loaded agent is wrapped in ConsumableEvent; the agent is a
 * plain value, which the fragment also reads directly through getValue(). Both requests are added
 * to the same CompositeDisposable.
 */
package ng.zama.zama.ui.addeditagent;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.model.RegisterForm;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.ui.register.UserRole;

public class AddEditAgentViewModel extends AndroidViewModel {
    private MutableLiveData<ConsumableEvent<Boolean>> progressLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> pendingMessageLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> successLiveData = new MutableLiveData<>();
    /**
     * Non-null once the agent has loaded. loadAgent uses this as its already-loaded flag, and the
     * fragment checks it to decide whether restored edits take precedence.
     */
    private MutableLiveData<UserDetails> userDetailsLiveData = new MutableLiveData<>();
    private AppRepository repository;
    private final SchedulerProvider appSchedulers;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public AddEditAgentViewModel(Application application, AppRepository repository, SchedulerProvider appSchedulers) {
        super(application);
        this.repository = repository;
        this.appSchedulers = appSchedulers;
    }
    /**
     * The progress helpers ignore their arguments; they take these parameters so they can be
     * passed as method references to the Rx callbacks.
     */
    private void showProgressOnSubscribe(io.reactivex.disposables.Disposable disposable){
        progressLiveData.setValue(new ConsumableEvent<>(true));
    }
    private void showError(Throwable throwable){
        // ResponseUtils turns the throwable into the text that the form shows in its error view.
        errorLiveData.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }
    private void showSuccess(SingleResponse response){
        successLiveData.setValue(new ConsumableEvent<>(response.message));
    }
    private void hideProgressOnError(Throwable throwable){
        progressLiveData.setValue(new ConsumableEvent<>(false));
    }
    private void hideProgressOnSuccess(SingleResponse response){
        progressLiveData.setValue(new ConsumableEvent<>(false));
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /** Loads the agent being edited once, so that the form can show it. */
    void loadAgent(long userId) {
        // A failed load leaves the value null, so a later call tries again; after a successful
        // load every later call is a no-op.
        if (userDetailsLiveData.getValue() != null){
            return;
        }
        // This request sends no progress events, and only its failures reach the UI, through the
        // same error stream that submit errors use.
        disposables.add(
                repository.getUserDetailsByRole(userId, UserRole.AGENT.getRoleId(), null)
                        .subscribeOn(appSchedulers.io())
                        .observeOn(appSchedulers.mainThread())
                        .subscribe(response -> userDetailsLiveData.setValue(response.data), this::showError)
        );
    }

    LiveData<UserDetails> getUserDetailsLiveData() {
        return userDetailsLiveData;
    }

    /**
     * Either path ends in an event. An invalid form yields one error event and no network call. A
     * valid form yields progress true, then progress false, then a success or error event, because
     * doOnSuccess and doOnError run before the subscriber callbacks.
     */
    void submitForm(RegisterForm form) {
        // validate returns null or an empty string for a valid form, and otherwise the message to
        // show.
        String formErrorMessage = form.validate(getApplication());
        if (!StringUtils.isNullOrEmpty(formErrorMessage)){
            errorLiveData.setValue(new ConsumableEvent<>(formErrorMessage));
        } else {
            // The subscription is kept in disposables, which onCleared() clears after the superclass call.
            disposables.add(
                    repository.saveAgent(form)
                            .subscribeOn(appSchedulers.io())
                            .observeOn(appSchedulers.mainThread())
                            .doOnSubscribe(this::showProgressOnSubscribe)
                            .doOnSuccess(this::hideProgressOnSuccess)
                            .doOnError(this::hideProgressOnError)
                            .subscribe(this::showSuccess, this::showError)
            );
        }
    }

    LiveData<ConsumableEvent<String>> getSuccessLiveData() {
        return successLiveData;
    }

    LiveData<ConsumableEvent<String>> getErrorLiveData() {
        return errorLiveData;
    }

    public LiveData<ConsumableEvent<Boolean>> getProgressLiveData() {
        return progressLiveData;
    }
}
