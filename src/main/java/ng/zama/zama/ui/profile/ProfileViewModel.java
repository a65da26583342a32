/*
 * Holds the profile screen's state as LiveData: the user, a progress flag, and error and snackbar
 * events. loadUser either republishes the stored user or subscribes to
 * userRepository.getCurrentUser on the io scheduler and handles results on the main thread.
 * Success fills userLiveData and saves the user as JSON in preferences; failure becomes an error
 * event. Each subscription is added to one CompositeDisposable.
 */
package ng.zama.zama.ui.profile;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Only the first loadUser call goes to the network; later calls republish the user held in
 * preferences.
 */
public class ProfileViewModel extends AndroidViewModel {

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Assigned after construction by ProfileViewModel_MembersInjector; onUserLoaded is its only
     * reader.
     */
    Gson gson;

    private final SchedulerProvider schedulers;

    private final UserRepository userRepository;
    private final AppPreferences preferences;

    private MutableLiveData<ConsumableEvent<String>> snackbarMessage = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorMessage = new MutableLiveData<>();

    /**
     * Also serves as the loaded flag: loadUser treats any non-null value here as a sign that the
     * fetch has already happened.
     */
    private MutableLiveData<User> userLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> progressLiveData = new MutableLiveData<>();

    public ProfileViewModel(Application application, SchedulerProvider schedulers, UserRepository userRepository, AppPreferences preferences) {
        super(application);
        this.schedulers = schedulers;
        this.userRepository = userRepository;
        this.preferences = preferences;
    }

    public void loadUser() {

        // Once loaded, republish the stored user instead of fetching again
        if (userLiveData.getValue() != null) {
            // Reads from preferences rather than userLiveData, so the value last saved through
            // setCurrentUser is what gets shown.
            User user = preferences.getCurrentUser();
            userLiveData.setValue(user);
            return;
        }

        // First load: progress is posted true on subscribe and false on either outcome, and the
        // doOn steps run ahead of the subscriber's callbacks.
        disposables.add(
                userRepository.getCurrentUser()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(this::onLoadingStarted)
                        .doOnSuccess(this::onLoadingFinished)
                        .doOnError(this::onLoadingFinishedWithError)
                        .subscribe(
                                this::onUserLoaded,
                                this::onError
                        )
        );
    }

    private void onUserLoaded(SingleResponse<User> response) {
        // Publishes first, then saves the same user as JSON, which later loadUser calls read back
        // from preferences.
        userLiveData.setValue(response.data);
        preferences.setCurrentUser(gson.toJson(response.data));
    }

    private void onError(Throwable error) {
        // ResponseUtils turns the throwable into display text, which the fragment shows in its
        // page error panel.
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void onLoadingStarted(io.reactivex.disposables.Disposable d) {
        // postValue, unlike setValue, may be called off the main thread; observers receive the
        // value on a later main-thread pass.
        progressLiveData.postValue(new ConsumableEvent<>(true));
    }

    private void onLoadingFinished(SingleResponse<User> response) {
        progressLiveData.postValue(new ConsumableEvent<>(false));
    }

    private void onLoadingFinishedWithError(Throwable error) {
        progressLiveData.postValue(new ConsumableEvent<>(false));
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
