package ng.zama.zama.ui.notifications;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.InAppNotification;
import ng.zama.zama.data.provider.AppRepository;

/**
 * Notifications list comes straight from agentsRepository. Errors and progress are wrapped in
 * ConsumableEvent so observers can tell a new value from one already handled.
 */
public final class NotificationsViewModel extends AndroidViewModel {

    private final b.b.b.a_2 disposables;

    private final AppRepository agentsRepository;
    private final ApiServiceProvider schedulers;

    private final LiveData<List<InAppNotification>> notifications;

    private final MutableLiveData<ConsumableEvent<String>> errorMessage;
    private final MutableLiveData<ConsumableEvent<Boolean>> progress;

    public NotificationsViewModel(Application application, AppRepository agentsRepository, ApiServiceProvider schedulers) {
        super(application);

        disposables = new b.b.b.a_2();

        this.agentsRepository = agentsRepository;
        this.schedulers = schedulers;

        // Fetched once here, so getNotifications always returns this same LiveData and observers
        // never need to re-subscribe.
        notifications = this.agentsRepository.loadInAppNotifications();

        errorMessage = new MutableLiveData<>();
        progress = new MutableLiveData<>();
    }

    /**
     * Every chain started in this class is passed to disposables.a(...). This override calls
     * disposables.c() before handing on to super.a().
     */
    @Override
    protected void a() {
        disposables.c();
        super.a();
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
        disposables.a(
                agentsRepository.markAllNotificationsSeen()
                        .b(schedulers.getPrimaryService())
                        .a(schedulers.getSecondaryService())
                        .a(
                                EmptyRefreshAction.INSTANCE,
                                RefreshErrorLogger.INSTANCE
                        )
        );
    }

    /**
     * progress is set true when the chain starts and false on both the success and error paths, so
     * the spinner cannot stay on after either outcome. fetchNotifications runs only after a
     * successful response.
     */
    public void syncNotifications() {
        disposables.a(
                agentsRepository.submitEmptyRequest()
                        .b(schedulers.getPrimaryService())
                        .a(schedulers.getSecondaryService())
                        .a(subscription -> progress.a(new ConsumableEvent<>(true)))
                        .b(response -> progress.a(new ConsumableEvent<>(false)))
                        .c(throwable -> progress.a(new ConsumableEvent<>(false)))
                        .a(
                                response -> this.fetchNotifications(),
                                throwable -> errorMessage.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)))
                        )
        );
    }

    /**
     * Runs only from syncNotifications' success path. Failures are logged through ErrorLogger and
     * never reach errorMessage.
     */
    private void fetchNotifications() {
        disposables.a(
                agentsRepository.clearNotifications()
                        .b(schedulers.getPrimaryService())
                        .a(schedulers.getSecondaryService())
                        .a(
                                EmptyCompleteAction.INSTANCE,
                                ErrorLogger.INSTANCE
                        )
        );
    }
}
