/*
 * Loads the dashboard and exposes its parts as LiveData: statistics, activity entries and unread
 * count, plus event-wrapped progress, snackbar, page-error and logout values. Construction runs
 * the push-token check and the first load. Each subscription is added to one CompositeDisposable
 * that is cleared in onCleared. Work subscribes on schedulers.io() and delivers on
 * schedulers.mainThread(), and dashboard loading and logout share the same progress LiveData.
 */
package ng.zama.zama.ui.dashboard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.Dashboard;
import ng.zama.zama.data.dto.InAppNotification;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.Statistic;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.dto.UserActivity;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.UserRepository;

public class DashboardViewModel extends AndroidViewModel {

    private MutableLiveData<List<Statistic>> statistics = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> progress = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> snackbarMessage = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> pageErrorMessage = new MutableLiveData<>();
    private MutableLiveData<List<UserActivity>> activities = new MutableLiveData<>();
    /**
     * Set to 0 in the constructor. Later it changes only after a successful load that carries a
     * notification list.
     */
    private MutableLiveData<Integer> unreadCount = new MutableLiveData<>();
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final AppRepository repository;
    private final SchedulerProvider schedulers;
    private final AppPreferences sessionManager;
    private final UserRepository notificationRepository;
    private MutableLiveData<ConsumableEvent<Boolean>> logoutStatus = new MutableLiveData<>();


    DashboardViewModel(Application application,
                       AppRepository repository, SchedulerProvider schedulers,
                       AppPreferences sessionManager,
                       UserRepository notificationRepository
    ) {
        super(application);
        this.repository = repository;
        this.schedulers = schedulers;
        this.sessionManager = sessionManager;
        this.notificationRepository = notificationRepository;
        syncPushTokenIfNeeded();
        unreadCount.setValue(0);
        // The screen gets its first data without any caller asking; a retry goes through
        // loadDashboard again.
        loadDashboard();
    }

    private void showLogoutProgress(io.reactivex.disposables.Disposable disposable) {
        progress.postValue(new ConsumableEvent<>(true));
    }

    private void onLogoutError(Throwable throwable) {
        // Same clearing as onLogoutSuccess: a failed server logout still clears the local token
        // and user and reports logout status true.
        sessionManager.setApiToken(null);
        sessionManager.setCurrentUser(null);
        logoutStatus.setValue(new ConsumableEvent<>(true));
    }

    private void markNotificationsRead(List<InAppNotification> notifications) {
        // A dashboard without notifications skips the save.
        if (notifications == null) return;
        disposables.add(repository.saveNotificationsCompletable(notifications)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(DashboardViewModel::noOp, this::showSnackbarError));
    }

    /**
     * Records the current email as the token owner and clears the changed flag. With the same
     * user, syncPushTokenIfNeeded then skips the next sync.
     */
    private void onDeviceRegistered(SingleResponse response) {
        sessionManager.setFcmTokenOwner(sessionManager.getCurrentUserEmail());
        sessionManager.setFcmTokenChanged(false);
    }

    /**
     * Uses setValue, so it must run on the main thread. doOnSubscribe calls it on the thread that
     * subscribes, which is the thread that calls loadDashboard.
     */
    private void showLoading(io.reactivex.disposables.Disposable disposable) {
        progress.setValue(new ConsumableEvent<>(true));
    }

    private void hideLoadingOnError(Throwable throwable) {
        progress.postValue(new ConsumableEvent<>(false));
    }

    /**
     * Runs after updateUnreadCount on the same response, so progress is already false when the
     * lists change. dashboardResponse.data must be non-null.
     */
    private void applyDashboard(SingleResponse<Dashboard> dashboardResponse) {
        statistics.setValue(dashboardResponse.data.getStatistics());
        activities.setValue(dashboardResponse.data.getActivities());
        markNotificationsRead(dashboardResponse.data.getNotifications());
    }

    private void onDeviceRegisterError(Throwable throwable) {
        // Only the changed flag is reset and the owner is left as it was. A user who does not
        // match the stored owner is therefore synced again on the next construction.
        sessionManager.setFcmTokenChanged(false);
    }

    /**
     * Counts the notifications whose isRead is false; for example, four notifications with one
     * read gives 3. Without a notification list the count stays unchanged, but progress is hidden
     * in both cases.
     */
    private void updateUnreadCount(SingleResponse<Dashboard> dashboardResponse) {
        List<InAppNotification> notifications = dashboardResponse.data.getNotifications();
        if (notifications != null) {
            int unreadCount = 0;
            for (int i = 0; i < notifications.size(); i++) {
                if (!notifications.get(i).isRead()) unreadCount++;
            }
            this.unreadCount.postValue(unreadCount);
        }
        progress.setValue(new ConsumableEvent<>(false));
    }

    private void showSnackbarError(Throwable throwable) {
        snackbarMessage.setValue(new ConsumableEvent<>(throwable.getMessage()));
    }

    private void showPageError(Throwable throwable) {
        // ResponseUtils turns the throwable into the page message, unlike showSnackbarError, which
        // shows the raw getMessage text.
        pageErrorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void hideLoading(Throwable throwable) {
        progress.setValue(new ConsumableEvent<>(false));
    }

    /**
     * With a signed-in user, registration is skipped when no token is stored, or when the stored
     * owner equals the user's email ignoring case and the changed flag is false. For example, a
     * user who matches the owner but has the changed flag set is registered again.
     */
    private void syncPushTokenIfNeeded() {
        String token = sessionManager.getFcmToken();
        User user = sessionManager.getCurrentUser();
        String tokenOwner = sessionManager.getFcmTokenOwner();
        boolean tokenChanged = sessionManager.isFcmTokenChanged();

        if (user != null) {
            if (!StringUtils.isNullOrEmpty(token)) {
                // user.email must be non-null; a null owner simply makes the comparison false.
                boolean tokenIsForUser = user.email.equalsIgnoreCase(tokenOwner);

                if (tokenIsForUser && !tokenChanged) {
                    // no changes detected
                    return;
                }
            } else {
                // no push token specified
                return;
            }
        }

        // sync the push token
        disposables.add(notificationRepository.registerDevice(token)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onDeviceRegistered, this::onDeviceRegisterError));
    }

    private void onLogoutSuccess() {
        sessionManager.setApiToken(null);
        sessionManager.setCurrentUser(null);
        logoutStatus.setValue(new ConsumableEvent<>(true));
    }

    private void hideLogoutProgress() {
        progress.postValue(new ConsumableEvent<>(false));
    }

    /**
     * Empty success callback for the Completable in markNotificationsRead.
     */
    private static void noOp() {}

    @Override
    protected void onCleared() {
        // clear disposes every pending load, save, registration and logout, so none of them calls
        // back into this model after it is cleared.
        disposables.clear();
        super.onCleared();
    }

    /**
     * On success the order is showLoading, then updateUnreadCount (which hides progress), then
     * applyDashboard. On failure the order is hideLoading, then showPageError.
     */
    public void loadDashboard() {
        disposables.add(
                repository.getDashboard()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(this::showLoading)
                        .doOnSuccess(this::updateUnreadCount)
                        .doOnError(this::hideLoading)
                        .subscribe(this::applyDashboard, this::showPageError));
    }

    /**
     * Progress is shown on subscribe and hidden on completion or error. The session is cleared in
     * both outcomes before logoutStatus is set.
     */
    public void logout() {
        disposables.add(notificationRepository.logout()
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                .doOnSubscribe(this::showLogoutProgress)
                .doOnComplete(this::hideLogoutProgress)
                .doOnError(this::hideLoadingOnError)
                .subscribe(this::onLogoutSuccess, this::onLogoutError));
    }

    LiveData<List<Statistic>> getStatistics() {
        return statistics;
    }

    LiveData<List<UserActivity>> getActivities() {
        return activities;
    }

    public LiveData<ConsumableEvent<Boolean>> getProgress() {
        return progress;
    }

    public LiveData<ConsumableEvent<String>> getSnackbarMessage() {
        return snackbarMessage;
    }

    LiveData<ConsumableEvent<String>> getPageErrorMessage() {
        return pageErrorMessage;
    }

    public LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    public LiveData<ConsumableEvent<Boolean>> getLogoutStatus() {
        return logoutStatus;
    }
}
