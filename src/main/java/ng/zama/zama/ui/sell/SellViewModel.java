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
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Loads the current user for ThanksFragment and reports whether the account may go on, with
 * progress and errors as one-time events.
 */
public class SellViewModel extends AndroidViewModel {

    private final b.b.b.a_2 disposables = new b.b.b.a_2();
    private final ApiServiceProvider schedulerProvider;
    private final UserRepository userRepository;
    private q<ConsumableEvent<String>> errorMessage = new q<>();

    private final com.google.a.f_2 gson;
    private final AppPreferences sessionManager;

    private q<ConsumableEvent<Boolean>> progress = new q<>();

    private q<ConsumableEvent<Boolean>> confirmed = new q<>();

    public SellViewModel(Application application, ApiServiceProvider schedulerProvider,
                         UserRepository userRepository, com.google.a.f_2 gson,
                         AppPreferences sessionManager) {
        super(application);
        this.schedulerProvider = schedulerProvider;
        this.userRepository = userRepository;
        this.gson = gson;
        this.sessionManager = sessionManager;
    }

    private void onRequestStarted(b.b.b.b_2 disposable) {
        progress.a(new ConsumableEvent<>(true));
    }

    /**
     * Any failure clears both the API token and the stored user before the message is posted.
     */
    private void onRequestError(Throwable throwable) {
        String errorMsg = ResponseUtils.getErrorMessage(throwable);
        sessionManager.setApiToken(null);
        sessionManager.setCurrentUser(null);
        errorMessage.b(new ConsumableEvent<>(errorMsg));
    }

    /**
     * Only a user with a confirmed e-mail and a verified account is stored through gson; otherwise
     * confirmed carries false and nothing is stored.
     */
    private void onUserLoaded(SingleResponse<User> response) {

        if (response.data.isEmailConfirmed && response.data.verified) {
            String currentUser = gson.a(response.data);
            sessionManager.setCurrentUser(currentUser);
            confirmed.b(new ConsumableEvent<>(true));
        } else {
            confirmed.b(new ConsumableEvent<>(false));
        }

    }

    /**
     * Both end paths hide the overlay, so it is hidden whether the request succeeds or fails.
     */
    private void hideProgressOnError(Throwable throwable) {
        progress.a(new ConsumableEvent<>(false));

    }

    private void hideProgressOnSuccess(SingleResponse<User> response) {
        progress.a(new ConsumableEvent<>(false));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.c();
    }

    public LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    public void loadCurrentUser() {

        // The subscription is kept in disposables, which onCleared handles.
        disposables.a(userRepository.getCurrentUser().b(schedulerProvider.getPrimaryService())
                .a(schedulerProvider.getSecondaryService())
                .a(this::onRequestStarted)
                .b(this::hideProgressOnSuccess)
                .c(this::hideProgressOnError)
                .a(this::onUserLoaded, this::onRequestError));
    }

    public LiveData<ConsumableEvent<Boolean>> getProgress() {
        return progress;
    }

    /**
     * Package-private, so only code in this package observes it.
     */
    LiveData<ConsumableEvent<Boolean>> getConfirmed() {
        return confirmed;
    }
}
