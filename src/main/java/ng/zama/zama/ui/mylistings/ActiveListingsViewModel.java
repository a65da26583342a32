/*
 * Runs the four network actions of the agent listing screen (load, publish, mark sold and archive)
 * as RxJava chains and exposes their outcomes as LiveData for observers. Each chain calls a
 * repository on the io scheduler, switches to the main thread, and sends subscribe, success and
 * error to small private callbacks that post to shared loading, message, error and listings
 * states. Loading goes through ownerService and writes either listings or errorState. The other
 * three actions go through listingService and report through messageState, and sold and archived
 * items are removed from the held list. Every subscription is added to one CompositeDisposable,
 * which onCleared clears.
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

/**
 * The {@link androidx.lifecycle.ViewModel} that fetches the listings of the currently logged in
 * agent.
 */
public class ActiveListingsViewModel extends AndroidViewModel {
    /**
     * Loading uses ownerService and the other actions use listingService. schedulers only supplies
     * mainThread and io for each chain.
     */
    private final AppRepository ownerService;
    private final PropertyRepository listingService;
    private final SchedulerProvider schedulers;
    /**
     * Holds the last loaded list. Sold and archived items are removed from this same list object
     * in place, so observers receive the same instance again.
     */
    private MutableLiveData<List<Property>> listings;
    private CompositeDisposable disposables;

    /**
     * All four actions share this one flag, so any action that finishes posts false even while
     * another is still running.
     */
    private MutableLiveData<ConsumableEvent<Boolean>> loadingState;
    /**
     * Carries the server's success messages and the error text of failed publish, sold and archive
     * actions.
     */
    private MutableLiveData<ConsumableEvent<String>> messageState;
    /**
     * Only failed loads post here; failures of the other actions use messageState.
     */
    private MutableLiveData<ConsumableEvent<String>> errorState;

    /**
     * Creates an {@link ActiveListingsViewModel} instance.
     * @param application The application object.
     * @param schedulers The {@link SchedulerProvider} instance.
     * @param listingService The {@link PropertyRepository} instance.
     * @param ownerService The {@link AppRepository} instance.
     */
    public ActiveListingsViewModel(Application application,
                                   SchedulerProvider schedulers,
                                   PropertyRepository listingService,
                                   AppRepository ownerService) {
        super(application);
        this.listings = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.loadingState = new MutableLiveData<>();
        this.messageState = new MutableLiveData<>();
        this.errorState = new MutableLiveData<>();
        this.schedulers = schedulers;
        this.listingService = listingService;
        this.ownerService = ownerService;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // release the subscriptions held by this view model
        disposables.clear();
    }

    /**
     * Publishes the given listing and posts the response message.
     * @param listing The listing to publish.
     */
    void publishListing(Property listing) {
        // doOnSubscribe sits below subscribeOn, so showRenewLoading runs on an io thread. That is
        // why the loading callbacks use postValue, while the subscribe callbacks, which run after
        // observeOn on the main thread, use setValue.
        disposables.add(
                listingService.saveProperty(listing)
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(this::showRenewLoading)
                        .doOnSuccess(this::hideRenewLoading)
                        .doOnError(this::hideRenewError)
                        .subscribeOn(schedulers.io())
                        .subscribe(this::postRenewMessage, this::postRenewError)
        );
    }

    /**
     * Marks a listing as having been sold.
     * @param listing The listing to mark as sold.
     */
    void markAsSold(Property listing) {
        // Only the id is sent. On success, removeSoldListing drops the item locally and posts the
        // server message, so the list is not loaded again.
        disposables.add(
                listingService.markPropertySold(listing.id)
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(this::showSoldLoading)
                        .doOnSuccess(this::hideSoldLoading)
                        .doOnError(this::hideSoldError)
                        .subscribeOn(schedulers.io())
                        .subscribe(response -> removeSoldListing(listing, response), this::postSoldError)
        );
    }

    /**
     * Removes a given listing from the agent's listings.
     * @param listing The {@link Property} to be deleted.
     */
    void deleteListing(Property listing) {
        // The item leaves the local list only after archiveProperty succeeds. A failure leaves the
        // list as it was and posts the error text to messageState.
        disposables.add(
                listingService.archiveProperty(listing.id)
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(this::showDeleteLoading)
                        .doOnSuccess(this::hideDeleteLoading)
                        .doOnError(this::hideDeleteError)
                        .subscribeOn(schedulers.io())
                        .subscribe(response -> removeFromListings(listing, response), this::postDeleteError)
        );
    }

    /**
     * Loads the currently logged in agent's listings.
     */
    void loadListings() {
        // Calling this again while a load is still running starts a second chain, and whichever
        // chain succeeds last sets listings.
        disposables.add(
                ownerService.getApprovedProperties()
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(this::showListingsLoading)
                        .doOnSuccess(this::hideListingsLoading)
                        .doOnError(this::hideLoadError)
                        .subscribeOn(schedulers.io())
                        .subscribe(this::postListings, this::postLoadError)
        );
    }

    /**
     * The callbacks below follow one pattern per action: the show callback posts true on
     * subscribe, and the hide callbacks post false on success or on error.
     */
    private void showDeleteLoading(Disposable d) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void hideDeleteLoading(SingleResponse success) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void hideDeleteError(Throwable throwable) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void postDeleteError(Throwable throwable) {
        // ResponseUtils.getErrorMessage turns the throwable into display text. Delete failures go
        // to messageState, not errorState.
        messageState.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postListings(ArrayResponse success) {
        // Replaces the held list with the response's data, and this becomes the list that later
        // removals edit.
        listings.setValue(success.data);
    }

    /**
     * Does nothing until a load has produced a list, and the response is not used. List.remove
     * matches by equals and drops only the first equal item.
     */
    private void removeFromListings(Property listing, SingleResponse response) {
        List<Property> data = listings.getValue();
        if (data != null) {
            data.remove(listing);
            // Setting the edited list again is what notifies observers, since the removal alone
            // changes no LiveData.
            listings.setValue(data);
        }
    }

    private void showRenewLoading(Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void hideRenewLoading(SingleResponse response) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    /**
     * A successful publish only posts the server's message and leaves the listings unchanged.
     */
    private void postRenewMessage(SingleResponse response) {
        messageState.setValue(new ConsumableEvent<>(response.message));
    }

    private void hideRenewError(Throwable throwable) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void showSoldLoading(Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void hideSoldLoading(SingleResponse response) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void removeSoldListing(Property listing, SingleResponse response) {
        List<Property> data = listings.getValue();
        if (data != null) {
            data.remove(listing);
            listings.setValue(data);
        }
        // The message is posted even when no list was loaded and nothing was removed.
        messageState.setValue(new ConsumableEvent<>(response.message));
    }

    private void hideSoldError(Throwable throwable) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void postSoldError(Throwable throwable) {
        messageState.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postRenewError(Throwable throwable) {
        messageState.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void showListingsLoading(Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void hideListingsLoading(ArrayResponse response) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void hideLoadError(Throwable throwable) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void postLoadError(Throwable throwable) {
        errorState.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * These getters return the mutable states typed as LiveData, so observers cannot post to them
     * through this type.
     */
    public LiveData<ConsumableEvent<Boolean>> getLoading() {
        return this.loadingState;
    }

    public LiveData<ConsumableEvent<String>> getMessage() {
        return this.messageState;
    }

    public LiveData<List<Property>> getListings() {
        return this.listings;
    }

    /**
     * Package-private, unlike the other three getters.
     */
    LiveData<ConsumableEvent<String>> getError() {
        return this.errorState;
    }
}
