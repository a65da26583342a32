package ng.zama.zama.ui.profile;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.a.f_2;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Only the first loadUser call goes to the network; later calls republish the user held in
 * userRepository.
 */
public class ProfileViewModel extends AndroidViewModel {

    private final b.b.b.a_2 disposables = new b.b.b.a_2();

    /**
     * Not a constructor argument. ProfileViewModel_MembersInjector sets it after construction, and
     * it stays null until then.
     */
    f_2 gson;

    private final ApiServiceProvider schedulers;

    private final UserRepository profileRepository;
    private final AppPreferences userRepository;

    private MutableLiveData<ConsumableEvent<String>> snackbarMessage = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorMessage = new MutableLiveData<>();

    private MutableLiveData<User> userLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> progressLiveData = new MutableLiveData<>();

    public ProfileViewModel(Application application, ApiServiceProvider schedulers, UserRepository profileRepository, AppPreferences userRepository) {
        super(application);
        this.schedulers = schedulers;
        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
    }

    public void loadUser() {

        // Once loaded, republish the stored user instead of fetching again
        if (userLiveData.b() != null) {
            // Reads from userRepository rather than userLiveData, so the value last saved through
            // setCurrentUser is what gets shown.
            User user = userRepository.getCurrentUser();
            userLiveData.b(user);
            return;
        }

        // progressLiveData goes true at start and false on both success and error, so the progress
        // view never stays visible after either outcome.
        disposables.a(
                profileRepository.getProfile()
                        .b(schedulers.getPrimaryService())
                        .a(schedulers.getSecondaryService())
                        .a(this::onLoadingStarted)
                        .b(this::onLoadingFinished)
                        .c(this::onLoadingFinishedWithError)
                        .a(
                                this::onUserLoaded,
                                this::onError
                        )
        );
    }

    /**
     * Publishes to observers first, then persists the value. gson must already be injected or this
     * throws.
     */
    private void onUserLoaded(SingleResponse<User> response) {
        userLiveData.b(response.data);
        userRepository.setCurrentUser(gson.a(response.data));
    }

    private void onError(Throwable error) {
        errorMessage.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void onLoadingStarted(b.b.b.b_2 d) {
        progressLiveData.a(new ConsumableEvent<>(true));
    }

    private void onLoadingFinished(SingleResponse<User> response) {
        progressLiveData.a(new ConsumableEvent<>(false));
    }

    private void onLoadingFinishedWithError(Throwable error) {
        progressLiveData.a(new ConsumableEvent<>(false));
    }

    LiveData<ConsumableEvent<Boolean>> getProgressState() {
        return progressLiveData;
    }

    LiveData<ConsumableEvent<String>> getSnackbarMessage() {
        return snackbarMessage;
    }

    LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<User> getUser() {
        return userLiveData;
    }
}
