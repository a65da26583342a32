package ng.zama.zama.ui.addeditagent;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.model.RegisterForm;
import ng.zama.zama.data.provider.AppRepository;

/**
 * Validates a RegisterForm and submits it through AppRepository. Progress, error and success are
 * reported as one-shot ConsumableEvent values.
 */
public class AddEditAgentViewModel extends AndroidViewModel {
    private MutableLiveData<ConsumableEvent<Boolean>> progressLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> pendingMessageLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> successLiveData = new MutableLiveData<>();
    private MutableLiveData<UserDetails> userDetailsLiveData = new MutableLiveData<>();
    private AppRepository repository;
    private final ApiServiceProvider appSchedulers;
    private b.b.b.a_2 disposables = new b.b.b.a_2();

    public AddEditAgentViewModel(Application application, AppRepository repository, ApiServiceProvider appSchedulers) {
        super(application);
        this.repository = repository;
        this.appSchedulers = appSchedulers;
    }
    /**
     * These helpers are the callbacks of submitForm's chain. Progress is shown on subscribe and
     * hidden on both the success and error paths.
     */
    private void showProgressOnSubscribe(b.b.b.b_2 disposable){
        progressLiveData.b(new ConsumableEvent<>(true));
    }
    private void showError(Throwable throwable){
        errorLiveData.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }
    /**
     * response.message becomes the toast text; the fragment then finishes its activity.
     */
    private void showSuccess(SingleResponse response){
        successLiveData.b(new ConsumableEvent<>(response.message));
    }
    private void hideProgressOnError(Throwable throwable){
        progressLiveData.b(new ConsumableEvent<>(false));
    }
    private void hideProgressOnSuccess(SingleResponse response){
        progressLiveData.b(new ConsumableEvent<>(false));
    }
    @Override
    protected void a() {
        super.a();
        disposables.c();
    }

    void loadAgent(long userId) {
        if (userDetailsLiveData.b() != null){

        }
    }

    /**
     * A non-empty message from validate posts an error and sends no request. Only a null or empty
     * result counts as valid.
     */
    void submitForm(RegisterForm form) {
        String formErrorMessage = form.validate(b());
        if (!StringUtils.isNullOrEmpty(formErrorMessage)){
            errorLiveData.b(new ConsumableEvent<>(formErrorMessage));
        } else {
            // The subscription is kept in disposables, which a() clears after the superclass call.
            disposables.a(
                    repository.registerUser(form)
                            .b(appSchedulers.backgroundScheduler())
                            .a(appSchedulers.mainScheduler())
                            .a(this::showProgressOnSubscribe)
                            .b(this::hideProgressOnSuccess)
                            .c(this::hideProgressOnError)
                            .a(this::showSuccess, this::showError)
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
