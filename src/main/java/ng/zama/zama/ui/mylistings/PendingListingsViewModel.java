/*
 * Keeps a list of properties for a listings screen. It loads that list from AppRepository's
 * published properties and removes an entry once PropertyRepository archives it. Both requests
 * subscribe on the io scheduler and deliver on the main thread. Each posts a true loading event
 * when it starts and a false one when it succeeds or fails. The list goes to pendingListings, and
 * a failure becomes a one-shot error message in loadError or deleteError. Every subscription is
 * added to one CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package ng.zama.zama.ui.mylistings;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.PropertyRepository;

public class PendingListingsViewModel extends AndroidViewModel {

    private final PropertyRepository listingService;
    private final SchedulerProvider utils;
    private final AppRepository repository;

    private MutableLiveData<List<Property>> pendingListings = new MutableLiveData<>();
    /**
     * Holds every load and archive subscription so onCleared can dispose of them all in one call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Loading and deleting both write here, so when the two overlap, whichever finishes first
     * posts false while the other is still running.
     */
    private MutableLiveData<ConsumableEvent<Boolean>> loading = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> deleteError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> loadError = new MutableLiveData<>();

    public PendingListingsViewModel(Application application, SchedulerProvider utils, PropertyRepository listingService, AppRepository repository) {
        super(application);
        this.utils = utils;
        this.listingService = listingService;
        this.repository = repository;
    }

    void loadPendingListings(){
        // subscribeOn(io) runs the subscription on the io thread wherever it sits in the chain, so
        // onLoadStarted fires there. The success and error callbacks come after
        // observeOn(mainThread) and run on the main thread, which is why the result handlers may
        // use setValue.
        disposables.add(repository.getPublishedProperties()
                .observeOn(utils.mainThread())
                .doOnSubscribe(this::onLoadStarted)
                .doOnSuccess(this::onLoadFinished)
                .doOnError(this::onLoadFailed)
                .subscribeOn(utils.io())
                .subscribe(this::postPendingListings, this::postLoadError)
        );
    }

    void deleteListing(Property listing) {
        // On success the list is not fetched again; the same Property object passed in is removed
        // from the list already held.
        disposables.add(listingService.archiveProperty(listing.id)
                .observeOn(utils.mainThread())
                .doOnSubscribe(this::onDeleteStarted)
                .doOnSuccess(this::onDeleteFinished)
                .doOnError(this::onDeleteFailed)
                .subscribeOn(utils.io())
                .subscribe(
                        response -> removeListing(listing, response),
                        this::postDeleteError
                        )
        );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes of any running request so no callback writes to LiveData after the
        // ViewModel is gone.
        disposables.clear();
    }

    LiveData<ConsumableEvent<Boolean>> getLoading() {
        return loading;
    }

    LiveData<ConsumableEvent<String>> getDeleteError() {
        return deleteError;
    }

    LiveData<ConsumableEvent<String>> getLoadError() {
        return loadError;
    }

    /**
     * The return type is MutableLiveData, so callers can also write a list into it.
     */
    public MutableLiveData<List<Property>> getPendingListings() {
        return pendingListings;
    }

    private void onDeleteStarted(Disposable disposable) {
        // postValue is needed because this runs on the io thread during subscription. If true and
        // a fast false are both posted before the main thread runs, observers see only the false.
        loading.postValue(new ConsumableEvent<>(true));
    }

    private void onDeleteFinished(SingleResponse response) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void onDeleteFailed(Throwable throwable) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void postDeleteError(Throwable throwable) {
        // Runs on the main thread after observeOn, so setValue delivers at once; the text comes
        // from ResponseUtils.getErrorMessage.
        deleteError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void onLoadStarted(Disposable disposable) {
        loading.postValue(new ConsumableEvent<>(true));
    }

    private void onLoadFinished(ArrayResponse response) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void onLoadFailed(Throwable throwable) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void postLoadError(Throwable throwable) {
        loadError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postPendingListings(ArrayResponse response) {
        // Replaces the whole list with the response's data; if data is null, observers receive
        // null.
        pendingListings.setValue(response.data);
    }

    private void removeListing(Property listing, SingleResponse response) {
        // The list is edited in place and the same instance is set again, so observers are
        // notified. If nothing has loaded yet, nothing happens. If the listing is not found,
        // observers still get the unchanged list.
        List<Property> current = pendingListings.getValue();
        if (current != null) {
            // List.remove matches by equals, so the entry removed is the first one equal to the
            // listing passed to deleteListing.
            current.remove(listing);
            pendingListings.setValue(current);
        }
    }
}
