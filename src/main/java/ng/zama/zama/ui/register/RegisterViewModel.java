package ng.zama.zama.ui.register;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.RegisterResponse;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.model.RegisterForm;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Runs registration requests and reports message, error, success and progress as ConsumableEvent
 * values for the fragment to observe.
 */
public class RegisterViewModel extends androidx.lifecycle.a_2 {
    private final AppPreferences repository;
    private final UserRepository authApi;
    private final ApiServiceProvider schedulers;
    private b.b.b.a_2 disposables;
    private q<ConsumableEvent<String>> messageData, errorData, successData;
    private q<ConsumableEvent<Boolean>> progressData;

    public RegisterViewModel(Application application, AppPreferences repository, UserRepository authApi, ApiServiceProvider schedulers) {
        super(application);
        this.disposables = new b.b.b.a_2();
        this.messageData = new q<>();
        this.errorData = new q<>();
        this.successData = new q<>();
        this.progressData = new q<>();
        this.repository = repository;
        this.authApi = authApi;
        this.schedulers = schedulers;
    }

    @Override
    protected void a() {
        super.a();
        disposables.c();
    }

    void register(RegisterForm form) {
        //validate form
        String error = form.validate(b());
        // Posted on every attempt, so an empty result replaces the error text from the previous
        // attempt. Any non-empty error stops the request here.
        errorData.b(new ConsumableEvent<>(error));
        if (!StringUtils.isNullOrEmpty(error)) return;
        //make request
        disposables.a(authApi
                .register(form)
                .b(schedulers.getPrimaryService())
                .a(schedulers.getSecondaryService())
                .a((b.b.b.b_2 disposable) -> onSubscribe(disposable))
                .c(e -> onFailure(e))
                .b(res -> onResponse(res))
                .a(res -> onRegistered(res), throwable -> onError(throwable)));
    }

    private void onSubscribe(b.b.b.b_2 disposable) {
        progressData.a(new ConsumableEvent<>(true));
    }

    private void onError(Throwable error) {
        errorData.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void onRegistered(SingleResponse<RegisterResponse> response) {
        // The token is stored before the success event is posted. response.data must be non-null
        // here.
        repository.setApiToken(response.data.token);
        successData.b(new ConsumableEvent<>(response.message));
    }

    private void onFailure(Throwable error) {
        progressData.a(new ConsumableEvent<>(false));
    }

    private void onResponse(SingleResponse<RegisterResponse> response) {
        progressData.a(new ConsumableEvent<>(false));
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
