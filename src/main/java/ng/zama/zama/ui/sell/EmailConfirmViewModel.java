package ng.zama.zama.ui.sell;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Sends the e-mail confirmation token for SellFragment and reports progress, errors and success as
 * one-time events.
 */
public class EmailConfirmViewModel extends AndroidViewModel {

    private final b.b.b.a_2 disposables = new b.b.b.a_2();
    private final ApiServiceProvider schedulerProvider;
    private final UserRepository userRepository;
    private q<ConsumableEvent<String>> errorMessage = new q<>();

    private final AppPreferences sessionManager;

    private q<ConsumableEvent<Boolean>> progress = new q<>();

    private q<ConsumableEvent<Boolean>> confirmed = new q<>();

    public EmailConfirmViewModel(Application application, ApiServiceProvider schedulerProvider,
                                 UserRepository userRepository, AppPreferences sessionManager) {
        super(application);
        this.schedulerProvider = schedulerProvider;
        this.userRepository = userRepository;
        this.sessionManager = sessionManager;
    }

    private void onRequestStarted(b.b.b.b_2 disposable) {
        progress.a(new ConsumableEvent<>(true));
    }

    /**
     * Unlike SellViewModel, an error leaves the stored user and API token as confirmEmail left
     * them.
     */
    private void onRequestError(Throwable throwable) {
        String errorMsg = ResponseUtils.getErrorMessage(throwable);
        errorMessage.b(new ConsumableEvent<>(errorMsg));
    }

    /**
     * The response body is not read; any success counts as confirmed.
     */
    private void onConfirmSuccess(SingleResponse response) {

        confirmed.b(new ConsumableEvent<>(true));
    }

    private void hideProgressOnError(Throwable throwable) {
        progress.a(new ConsumableEvent<>(false));

    }

    private void hideProgressOnSuccess(SingleResponse response) {
        progress.a(new ConsumableEvent<>(false));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.c();
    }


    public void confirmEmail(String token){

        //Clear the current user and api token
        sessionManager.setCurrentUser("");
        // Both are cleared before the request starts, so they stay cleared if it fails.
        sessionManager.setApiToken("");

        //initiate email confirmation
        disposables.a(userRepository.confirmEmail(token).b(schedulerProvider.getPrimaryService())
                .a(schedulerProvider.getSecondaryService())
                .a(this::onRequestStarted)
                .b(this::hideProgressOnSuccess)
                .c(this::hideProgressOnError)
                .a(this::onConfirmSuccess, this::onRequestError));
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
