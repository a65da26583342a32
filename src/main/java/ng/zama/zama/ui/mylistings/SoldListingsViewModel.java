/*
 * Keeps the sold-properties list for a listings screen. It fetches the list from
 * AppRepository.getSoldProperties and, once PropertyRepository archives an item, removes that item
 * locally. Both requests subscribe on the io scheduler and deliver on the main thread, with a
 * shared loading event posted true on start and false on success or failure. Results land in
 * soldListings, and failures become one-shot messages in loadError or deleteError. One
 * CompositeDisposable tracks every subscription and is cleared in onCleared.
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

public class SoldListingsViewModel extends AndroidViewModel {

    private final PropertyRepository listingService;
    private final SchedulerProvider utils;
    private final AppRepository repository;

    private MutableLiveData<List<Property>> soldListings = new MutableLiveData<>();
    /**
     * Collects the load and archive subscriptions so that all of them are disposed together when
     * the ViewModel is cleared.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Load and delete share this event, so with both in flight the first to finish already reports
     * false.
     */
    private MutableLiveData<ConsumableEvent<Boolean>> loading = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> deleteError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> loadError = new MutableLiveData<>();

    public SoldListingsViewModel(Application application, SchedulerProvider utils, PropertyRepository listingService, AppRepository repository) {
        super(application);
        this.utils = utils;
        this.listingService = listingService;
        this.repository = repository;
    }

    void loadSoldListings(){
        // Because subscribeOn(io) moves the subscription to the io thread, onLoadStarted runs
        // there, while doOnSuccess, doOnError and subscribe come after observeOn(mainThread) and
        // run on the main thread.
        disposables.add(repository.getSoldProperties()
                .observeOn(utils.mainThread())
                .doOnSubscribe(this::onLoadStarted)
                .doOnSuccess(this::onLoadFinished)
                .doOnError(this::onLoadFailed)
                .subscribeOn(utils.io())
                .subscribe(this::postSoldListings, this::postLoadError)
        );
    }

    void deleteListing(Property listing) {
        // Archives by the listing's id, then drops that same object from the held list instead of
        // reloading from the repository.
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
        // Disposes of any in-flight request so no handler writes LiveData after clearing.
        disposables.clear();
    }

    /**
     * Public here, so callers outside the package can observe loading and delete errors.
     */
    public LiveData<ConsumableEvent<Boolean>> getLoading() {
        return loading;
    }

    public LiveData<ConsumableEvent<String>> getDeleteError() {
        return deleteError;
    }

    LiveData<ConsumableEvent<String>> getLoadError() {
        return loadError;
    }

    /**
     * Exposed as MutableLiveData, so callers can also write a list into it.
     */
    public MutableLiveData<List<Property>> getSoldListings() {
        return soldListings;
    }

    private void onDeleteStarted(Disposable disposable) {
        // postValue is used because this runs on the io thread when the request subscribes; two
        // quick posts before the main thread runs collapse to the last value.
        loading.postValue(new ConsumableEvent<>(true));
    }

    private void onDeleteFinished(SingleResponse response) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void onDeleteFailed(Throwable throwable) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void postDeleteError(Throwable throwable) {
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
        // Called on the main thread, so setValue is allowed; the message comes from
        // ResponseUtils.getErrorMessage.
        loadError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postSoldListings(ArrayResponse response) {
        // Replaces the whole list with the response's data, which may be null.
        soldListings.setValue(response.data);
    }

    private void removeListing(Property listing, SingleResponse response) {
        // Mutates the held list and sets the same instance again to notify observers. A list that
        // was never loaded is left alone, and a missing listing still triggers a notify.
        List<Property> current = soldListings.getValue();
        if (current != null) {
            // Removal matches by equals and drops only the first equal element.
            current.remove(listing);
            soldListings.setValue(current);
        }
    }
}
