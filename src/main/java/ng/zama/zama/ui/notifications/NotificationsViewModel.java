package ng.zama.zama.ui.notifications;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.InAppNotification;
import ng.zama.zama.data.provider.AppRepository;

/**
 * Notifications list comes straight from appRepository. Errors and progress are wrapped in
 * ConsumableEvent so observers can tell a new value from one already handled.
 */
public final class NotificationsViewModel extends AndroidViewModel {

    private final io.reactivex.disposables.CompositeDisposable disposables;

    private final AppRepository appRepository;
    private final SchedulerProvider schedulers;

    private final LiveData<List<InAppNotification>> notifications;

    private final MutableLiveData<ConsumableEvent<String>> errorMessage;
    private final MutableLiveData<ConsumableEvent<Boolean>> progress;

    public NotificationsViewModel(Application application, AppRepository appRepository, SchedulerProvider schedulers) {
        super(application);

        disposables = new io.reactivex.disposables.CompositeDisposable();

        this.appRepository = appRepository;
        this.schedulers = schedulers;

        // Fetched once here, so getNotifications always returns this same LiveData and observers
        // never need to re-subscribe.
        notifications = this.appRepository.getNotifications();

        errorMessage = new MutableLiveData<>();
        progress = new MutableLiveData<>();
    }

    /**
     * Every chain started in this class is passed to disposables.add(...). This override calls
     * disposables.clear() before handing on to super.onCleared().
     */
    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }

    public LiveData<List<InAppNotification>> getNotifications() {
        return notifications;
    }

    public LiveData<ConsumableEvent<Boolean>> getProgressState() {
        return progress;
    }

    public LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Both callbacks only no-op or log, so this call never touches progress or errorMessage. The
     * screen gets no spinner and no error text from it.
     */
    public void dismissAll() {
        disposables.add(
                appRepository.markAllNotificationsSeen()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .subscribe(
                                EmptyRefreshAction.INSTANCE,
                                RefreshErrorLogger.INSTANCE
                        )
        );
    }

    /**
     * progress is set true when the chain starts and false on both the success and error paths, so
     * the spinner cannot stay on after either outcome. clearLocalNotifications runs only after a
     * successful response.
     */
    public void syncNotifications() {
        disposables.add(
                appRepository.clearServerNotifications()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(subscription -> progress.postValue(new ConsumableEvent<>(true)))
                        .doOnSuccess(response -> progress.postValue(new ConsumableEvent<>(false)))
                        .doOnError(throwable -> progress.postValue(new ConsumableEvent<>(false)))
                        .subscribe(
                                response -> this.clearLocalNotifications(),
                                throwable -> errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)))
                        )
        );
    }

    /**
     * Runs only from syncNotifications' success path. Failures are logged through ErrorLogger and
     * never reach errorMessage.
     */
    private void clearLocalNotifications() {
        disposables.add(
                appRepository.clearNotifications()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .subscribe(
                                EmptyCompleteAction.INSTANCE,
                                ErrorLogger.INSTANCE
                        )
        );
    }
}
