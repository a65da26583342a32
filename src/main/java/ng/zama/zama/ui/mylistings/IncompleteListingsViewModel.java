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
import ng.zama.zama.data.dto.PropertyDraft;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.provider.PropertyRepository;

/**
 * The {@link androidx.lifecycle.ViewModel} that loads un-published drafted listings.
 */
public class IncompleteListingsViewModel extends AndroidViewModel {
    /**
     * There is no separate error state here, so load and delete failures both go to messageState.
     */
    private final SchedulerProvider schedulers;
    private final PropertyRepository draftService;
    private MutableLiveData<List<Property>> listings;
    private CompositeDisposable disposables;
    private MutableLiveData<ConsumableEvent<Boolean>> loadingState;
    private MutableLiveData<ConsumableEvent<String>> messageState;

    /**
     * Creates an {@link IncompleteListingsViewModel} instance.
     * @param application The application object.
     * @param schedulers The {@link SchedulerProvider} instance.
     * @param draftService The {@link PropertyRepository} instance.
     */
    public IncompleteListingsViewModel(Application application,
                                       SchedulerProvider schedulers,
                                       PropertyRepository draftService) {
        super(application);
        this.listings = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.loadingState = new MutableLiveData<>();
        this.messageState = new MutableLiveData<>();
        this.schedulers = schedulers;
        this.draftService = draftService;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // release the subscriptions held by this view model
        disposables.clear();
    }

    /**
     * Deletes a drafted listing.
     * @param listing The {@link Property} to be deleted.
     */
    void deleteDraft(Property listing) {
        timber.log.Timber.d(listing.toString());
        // Sends listing.draftId, which only toProperty sets, so the listing must come from
        // loadDrafts. On success it is removed from the local list.
        disposables.add(
                draftService.deleteDraft(listing.draftId)
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(this::showDeleteLoading)
                        .doOnSuccess(this::hideDeleteLoading)
                        .doOnError(this::hideDeleteError)
                        .subscribeOn(schedulers.io())
                        .subscribe(response -> removeFromListings(listing, response), this::postDeleteError)
        );
    }

    /**
     * Retrieves all drafts made by the currently logged in agent.
     */
    void loadDrafts() {
        // The response data is read as drafts, and each draft becomes a Property through
        // toProperty. They are posted as a single List<Property>. Loading is lowered on both
        // success and error.
        disposables.add(
                draftService.getDrafts()
                        .flattenAsObservable(IncompleteListingsViewModel::toDrafts)
                        .map(IncompleteListingsViewModel::toProperty)
                        .toList()
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(this::showDraftsLoading)
                        .doOnSuccess(this::hideDraftsLoading)
                        .doOnError(this::hideLoadError)
                        .subscribeOn(schedulers.io())
                        .subscribe(this::postListings, this::postLoadError)
        );
    }

    /**
     * Extracts the drafts contained in a response.
     * @param response The response holding the drafts.
     * @return The drafts of the response.
     */
    private static Iterable<PropertyDraft> toDrafts(ArrayResponse<PropertyDraft> response) {
        // The items are PropertyDraft, which toProperty takes.
        return response.data;
    }

    /**
     * Converts a {@link PropertyDraft} into a {@link Property} object.
     * @param draft The draft to convert.
     * @return The converted property object.
     */
    private static Property toProperty(PropertyDraft draft) {
        // Edits the nested draft object in place instead of copying it. For example, a draft with
        // id 7 yields its nested property with draftId 7 and the draft's createdAt. A null
        // draft.draft throws here.
        Property listing = draft.draft;
        listing.draftId = draft.id;
        listing.createdAt = draft.createdAt;
        return listing;
    }

    // Callbacks updating the loading, message and listing states.
    private void showDeleteLoading(Disposable d) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void hideDeleteLoading(SingleResponse success) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void postDeleteError(Throwable throwable) {
        messageState.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postListings(List<Property> success) {
        listings.setValue(success);
    }

    /**
     * Edits the held list in place and posts it again. Does nothing while no list is loaded.
     * Rows are matched by draftId, since drafts of new properties all share the inner id 0.
     */
    private void removeFromListings(Property listing, SingleResponse response) {
        List<Property> data = listings.getValue();
        if (data != null) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i).draftId == listing.draftId) data.remove(i);
            }
            listings.setValue(data);
        }
    }

    private void showDraftsLoading(Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void hideDeleteError(Throwable throwable) {
        this.loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void hideDraftsLoading(List<Property> response) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void hideLoadError(Throwable throwable) {
        this.loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void postLoadError(Throwable throwable) {
        messageState.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    public LiveData<ConsumableEvent<Boolean>> getLoading() {
        return this.loadingState;
    }

    public LiveData<ConsumableEvent<String>> getMessage() {
        return this.messageState;
    }

    public MutableLiveData<List<Property>> getListings() {
        return this.listings;
    }
}
