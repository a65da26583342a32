/*
 * Loads the user's subscriptions and exposes them, together with loading and error state, as
 * LiveData for the fragment. loadSubscriptions requests brokerage and service subscriptions from
 * the repository and waits for both. combine merges them into one list, which goes to
 * subscriptionsState. The loading state is set to true when the load starts and to false on
 * success or failure, and a failure of either request produces a single error message in
 * errorState.
 */
package ng.zama.zama.ui.subscriptions;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.BrokerageSubscription;
import ng.zama.zama.data.dto.VasSubscription;
import ng.zama.zama.data.model.SubscriptionsItem;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;

public class SubscriptionsViewModel extends AndroidViewModel {

    private final AppRepository repository;
    private MutableLiveData<ConsumableEvent<Boolean>> loadingState = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorState = new MutableLiveData<>();
    private MutableLiveData<List<SubscriptionsItem>> subscriptionsState = new MutableLiveData<>();
    /**
     * Holds the subscription of every load; each call to loadSubscriptions adds a new one.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final SchedulerProvider schedulerProvider;

    SubscriptionsViewModel(final Application application,
                           final AppRepository repository,
                           final SchedulerProvider schedulerProvider) {
        super(application);
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
    }

    // Loads brokerage and value-added service subscriptions together as one list
    void loadSubscriptions() {
        // zip emits only when both Singles succeed; if either fails, the combined Single fails and
        // combine never runs. subscribeOn(io) starts the repository calls off the main thread, and
        // observeOn(mainThread) brings results and errors back to the main thread for setValue.
        disposables.add(Single.zip(repository.getBrokerageSubscriptions(),
                repository.getVasSubscriptions(),
                SubscriptionsViewModel::combine)
                .doOnSubscribe(this::onLoadStarted)
                .doOnSuccess(this::onLoadSucceeded)
                .doOnError(this::onLoadFailed)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(this::postSubscriptions, this::postError)
        );
    }

    /**
     * Brokerage items come first, then service items, each wrapped with the other side null so the
     * adapter can tell them apart. For example, 2 brokerage and 1 service subscription give 3
     * items: positions 0 and 1 have type 1 and position 2 has type 2.
     */
    private static List<SubscriptionsItem> combine(ArrayResponse<BrokerageSubscription> brokerageSubscriptionResponse,
                                                   ArrayResponse<VasSubscription> vasSubscriptionsResponse) {
        List<SubscriptionsItem> subscriptions = new ArrayList<>();
        for (BrokerageSubscription subscription : brokerageSubscriptionResponse.data) {
            subscriptions.add(new SubscriptionsItem(subscription, null));
        }
        for (VasSubscription subscription : vasSubscriptionsResponse.data) {
            subscriptions.add(new SubscriptionsItem(null, subscription));
        }
        return subscriptions;
    }

    /**
     * The doOn hooks sit upstream of observeOn and can run off the main thread, so they use
     * postValue. The subscriber callbacks run on the main thread and use setValue.
     */
    private void onLoadStarted(final Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void postError(final Throwable throwable) {
        // ResponseUtils turns the throwable into the message text shown by the fragment's error
        // panel.
        errorState.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessageFromBody(throwable)));
    }

    private void postSubscriptions(final List<SubscriptionsItem> subscriptions) {
        subscriptionsState.setValue(subscriptions);
    }

    private void onLoadFailed(final Throwable throwable) {
        // Clears the loading indicator on failure; postError then delivers the message.
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void onLoadSucceeded(final List<SubscriptionsItem> subscriptionsItems) {
        // Clears the loading indicator before the list is delivered on the secondary service.
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    LiveData<ConsumableEvent<Boolean>> getLoadingState() {
        return loadingState;
    }

    LiveData<ConsumableEvent<String>> getErrorState() {
        return errorState;
    }

    LiveData<List<SubscriptionsItem>> getSubscriptionsState() {
        return subscriptionsState;
    }
}
