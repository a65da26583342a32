/*
 * Loads one user's properties page by page from PropertyRepository and exposes them as LiveData,
 * along with one-shot loading, empty and error events. The constructor seeds both loading flags
 * with false and starts reading the local favourites. Each page request runs on the io scheduler,
 * is delivered on the main thread, marks items whose id matches a favourite, and either replaces
 * or extends the published list. lastPage and currentPage are set from each response and decide
 * when loadMore stops. Every subscription goes into one CompositeDisposable, which onCleared
 * clears.
 */
package ng.zama.zama.ui.agentproperties;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.provider.PropertyRepository;
import ng.zama.zama.data.source.local.entity.Favorite;

public class AgentPropertiesViewModel extends AndroidViewModel {
    private final PropertyRepository repository;
    private final SchedulerProvider schedulers;

    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    private MutableLiveData<ConsumableEvent<Boolean>> isLoading = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorMessage = new MutableLiveData<>();
    private MutableLiveData<List<Property>> properties = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> isLoadingMore = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> isEmpty = new MutableLiveData<>();

    /**
     * Copied from each response in extractPage; both are 0 until the first response arrives.
     */
    private int lastPage;
    private int currentPage;

    /**
     * Stays empty until the local query returns, so a page that arrives earlier gets no favourite
     * marks.
     */
    private List<Favorite> favorites = new ArrayList<>();


    AgentPropertiesViewModel(@NonNull Application application,
                             PropertyRepository repository,
                             SchedulerProvider schedulers) {
        super(application);
        this.repository = repository;
        this.schedulers = schedulers;

        // Seeded so the fragment's scroll check finds a value before any load runs.
        isLoading.setValue(new ConsumableEvent<>(false));
        isLoadingMore.setValue(new ConsumableEvent<>(false));
        loadFavorites();
    }

    private void loadFavorites() {
        compositeDisposable.add(repository.getLocalProperties()
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(this::setFavorites, this::postInitError));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }

    void loadNextPage(long userId) {
        // doOnSubscribe and doOnSuccess sit before extractPage, so the start and finish handlers
        // see the requested page number, while publishProperties sees the page the response
        // reported. Example: the first call with currentPage 0 toggles isLoading; if the response
        // reports page 1 of 3, loadMore then requests page 2 and toggles isLoadingMore instead.
        compositeDisposable.add(repository.getUserProperties(userId, currentPage)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::onPageLoadStarted)
                .doOnSuccess(this::onPageLoadFinished)
                .doOnError(this::onPageLoadError)
                .map(this::extractPage)
                .flattenAsObservable(AgentPropertiesViewModel::asIterable)
                .map(this::markFavorite)
                .toList()
                .subscribe(this::publishProperties, this::postLoadError));
    }

    // lets the page be flattened into single properties
    private static Iterable<Property> asIterable(List<Property> properties) {
        return properties;
    }

    private List<Property> extractPage(ArrayResponse<Property> arrayResponse) {
        lastPage = arrayResponse.lastPage;
        currentPage = arrayResponse.currentPage;
        return arrayResponse.data;
    }

    /**
     * Scans every favourite for each property; it only ever sets isFavorite to true and never
     * clears it.
     */
    private Property markFavorite(Property property) {
        for (Favorite favorite : favorites) {
            if (property.id == favorite.getFavoriteId()) {
                property.isFavorite = true;
                break;
            }
        }
        return property;
    }

    private void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

    private void onPageLoadStarted(io.reactivex.disposables.Disposable disposable) {
        // Page 0 is the initial load and drives the full-screen spinner; any other page drives the
        // bottom spinner.
        if (currentPage == 0)
            isLoading.postValue(new ConsumableEvent<>(true));
        else
            isLoadingMore.postValue(new ConsumableEvent<>(true));
    }

    private void onPageLoadFinished(ArrayResponse<Property> arrayResponse) {
        if (currentPage == 0)
            isLoading.postValue(new ConsumableEvent<>(false));
        else
            isLoadingMore.postValue(new ConsumableEvent<>(false));
    }

    private void onPageLoadError(Throwable throwable) {
        if (currentPage == 0)
            isLoading.postValue(new ConsumableEvent<>(false));
        else
            isLoadingMore.postValue(new ConsumableEvent<>(false));
    }

    /**
     * Example: with 10 items shown and a response reporting page 2 with 5 items, the published
     * list becomes the 10 old items followed by the 5 new ones.
     */
    private void publishProperties(List<Property> propertyList) {
        // Pages after the first are added after the ones already shown.
        if (currentPage > 1 && properties.getValue() != null)
            propertyList.addAll(0, properties.getValue());
        properties.setValue(propertyList);
        // A null or empty list marks the screen empty. Any item clears that.
        if (propertyList != null && propertyList.size() > 0)
            isEmpty.setValue(new ConsumableEvent<>(false));
        else
            isEmpty.setValue(new ConsumableEvent<>(true));
    }

    private void postLoadError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postInitError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    void toggleFavorite(Property property, int position) {
        // Captures the list shown at tap time; requireNonNull throws if no page has been published
        // yet.
        List<Property> properties = Objects.requireNonNull(this.properties.getValue());
        compositeDisposable.add(repository.toggleFavorite(property)
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(() -> toggleFavoriteAt(properties, position, property),
                        this::postError));
    }

    private void toggleFavoriteAt(List<Property> properties, int position, Property property) {
        // Sets the item at position to the negation of the tapped property's flag as it was when
        // the call ran, then republishes the same list so observers redraw.
        properties.get(position).isFavorite = !property.isFavorite;
        this.properties.setValue(properties);
    }

    void loadMore(long userId) {
        // Returns when no further page exists; before the first response both counters are 0, so
        // nothing loads.
        if (currentPage >= lastPage)
            return;

        currentPage++;
        loadNextPage(userId);
    }

    public LiveData<List<Property>> getProperties() {
        return properties;
    }

    public LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<ConsumableEvent<Boolean>> getLoading() {
        return isLoading;
    }

    LiveData<ConsumableEvent<Boolean>> getLoadingMore() {
        return isLoadingMore;
    }

    LiveData<ConsumableEvent<Boolean>> getEmpty() {
        return isEmpty;
    }
}
