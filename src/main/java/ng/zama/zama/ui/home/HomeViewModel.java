/*
 * Loads properties from PropertyRepository, marks those whose id matches a locally stored
 * favorite, and exposes the list plus loading and error events as LiveData. The constructor starts
 * the favorites load and the property load together. Both run on the io scheduler and report on
 * the main thread, so either may finish first, and setFavorites handles favorites that arrive
 * after the list. Toggling a favorite flips the flag on the shown list in place and republishes
 * it. All subscriptions sit in one CompositeDisposable that is disposed in onCleared.
 */
package ng.zama.zama.ui.home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ng.zama.zama.data.provider.PropertyRepository;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.source.local.entity.Favorite;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ResponseUtils;

public class HomeViewModel extends AndroidViewModel {

    private MutableLiveData<List<Property>> propertiesLiveData = new MutableLiveData<>();
    /**
     * Loading and error values are wrapped in ConsumableEvent so the fragment acts on each one
     * only once, even when LiveData replays it to a new observer.
     */
    private MutableLiveData<ConsumableEvent<Boolean>> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorLiveData = new MutableLiveData<>();
    /**
     * Takes failures from the favorites load and the favorite toggle, kept separate from
     * property-load errors.
     */
    private MutableLiveData<ConsumableEvent<String>> failureLiveData = new MutableLiveData<>();
    /**
     * Collects every subscription so that onCleared can cancel whatever is still running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final PropertyRepository repository;
    private final SchedulerProvider schedulers;
    /**
     * Starts empty, so markFavorite marks nothing until setFavorites has run; setFavorites then
     * marks a list that was already posted.
     */
    private List<Favorite> favorites = new ArrayList<>();

    HomeViewModel(Application application, PropertyRepository repository, SchedulerProvider
            scheduler) {
        super(application);
        this.repository = repository;
        schedulers = scheduler;
        // Favorites are requested first, but nothing orders their completion relative to the
        // property list.
        loadFavorites();
        loadProperties();
    }

    private void loadFavorites() {
        // Results come back on the main thread, which is what lets setFavorites call setValue
        // directly.
        compositeDisposable.add(repository.getLocalProperties()
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(this::setFavorites, this::postFailureMessage));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    void toggleFavorite(Property property, int position) {
        List<Property> items = propertiesLiveData.getValue();
        // Precondition: a list must already have been published, otherwise this throws before any
        // repository call is made.
        Objects.requireNonNull(items);
        // The list is captured now and updated only after the repository toggle completes. A
        // failed toggle leaves the list untouched and posts to failureLiveData.
        compositeDisposable.add(repository.toggleFavorite(property)
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(
                        () -> updateFavorite(items, position, property),
                        this::postFailure
                ));
    }

    // Fetches the properties, marks the locally saved favorites and publishes the list
    void loadProperties() {
        // Subscribing posts loading=true. Success or error then posts false. The response's data
        // list is split into single properties, each is run through markFavorite, and they are
        // collected back into a list that is published on the main thread. For example, with three
        // properties and one stored favorite whose id equals the second property's id, only the
        // second property is published with isFavorite set to true.
        compositeDisposable.add(repository.getProperties()
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnSuccess(this::hideLoadingOnSuccess)
                .doOnError(this::hideLoadingOnError)
                .subscribeOn(schedulers.io())
                .map(HomeViewModel::extractData)
                .flattenAsObservable(HomeViewModel::asIterable)
                .map(this::markFavorite)
                .toList()
                .subscribe(this::postProperties, this::postError)
        );
    }

    MutableLiveData<List<Property>> getProperties() {
        return propertiesLiveData;
    }

    MutableLiveData<ConsumableEvent<Boolean>> getLoading() {
        return loadingLiveData;
    }

    MutableLiveData<ConsumableEvent<String>> getErrors() {
        return errorLiveData;
    }

    private void setFavorites(List<Favorite> favorites) {
        // The reference is replaced outright, so later markFavorite calls use this list.
        this.favorites = favorites;
        // A list that arrived before the favorites is marked now.
        List<Property> items = propertiesLiveData.getValue();
        if (items != null) {
            for (Property property : items) markFavorite(property);
            // Setting the same list again makes observers redraw with the new marks.
            propertiesLiveData.setValue(items);
        }
    }

    private void hideLoadingOnSuccess(ArrayResponse response) {
        // postValue may be called from any thread, and the value is delivered on the main thread.
        loadingLiveData.postValue(new ConsumableEvent<>(false));
    }

    private void hideLoadingOnError(Throwable throwable) {
        loadingLiveData.postValue(new ConsumableEvent<>(false));
    }

    private void showLoading(Disposable disposable) {
        loadingLiveData.postValue(new ConsumableEvent<>(true));
    }

    private void updateFavorite(List<Property> items, int position,Property property) {
        // The new flag is the opposite of the passed property's flag at completion time. For
        // example, a property that is false when the toggle completes ends as true at that
        // position.
        items.get(position).isFavorite = !property.isFavorite;
        propertiesLiveData.setValue(items);
    }

    private void postProperties(List<Property> properties) {
        propertiesLiveData.setValue(properties);
    }

    private void postError(Throwable throwable) {
        // The throwable is turned into a display message by ResponseUtils and wrapped as a
        // one-time event.
        errorLiveData.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postFailure(Throwable throwable) {
        failureLiveData.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postFailureMessage(Throwable throwable) {
        failureLiveData.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private Property markFavorite(Property property) {
        // Linear scan that stops at the first favorite whose id equals the property id. It only
        // ever sets the flag to true, and it never clears one.
        for(Favorite favorite: favorites) {
            if (property.id == favorite.getFavoriteId()) {
                property.isFavorite = true;
                break;
            }
        }
        return property;
    }

    // Lets the list be flattened into single properties
    private static Iterable<Property> asIterable(List<Property> items) {
        return items;
    }

    private static List<Property> extractData(ArrayResponse response) {
        return response.data;
    }

}
