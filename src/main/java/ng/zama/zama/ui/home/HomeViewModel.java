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
import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.common.ResponseUtils;

/**
 * Holds the home list plus the loading and error events. Starts loading favorites and properties
 * as soon as it is built.
 */
public class HomeViewModel extends AndroidViewModel {

    private MutableLiveData<List<Property>> propertiesLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorLiveData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> failureLiveData = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final PropertyRepository repository;
    private final ApiServiceProvider schedulers;
    /**
     * Starts empty, so markFavorite marks nothing until setFavorites has run.
     */
    private List<Favorite> favorites = new ArrayList<>();

    HomeViewModel(Application application, PropertyRepository repository, ApiServiceProvider
            scheduler) {
        super(application);
        this.repository = repository;
        schedulers = scheduler;
        loadFavorites();
        loadProperties();
    }

    private void loadFavorites() {
        compositeDisposable.a(repository.getLocalProperties()
                .a(schedulers.getSecondaryService())
                .b(schedulers.getPrimaryService())
                .a(this::setFavorites, this::postFailureMessage));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.c();
    }

    void toggleFavorite(Property property, int position) {
        List<Property> items = propertiesLiveData.getValue();
        // Tapping before a list has been posted throws here, before the repository is called.
        Objects.requireNonNull(items);
        compositeDisposable.a(repository.toggleFavorite(property)
                .a(schedulers.getSecondaryService())
                .b(schedulers.getPrimaryService())
                .a(
                        () -> updateFavorite(items, position, property),
                        this::postFailure
                ));
    }

    // Fetches the properties, marks the locally saved favorites and publishes the list
    void loadProperties() {
        // Every request posts loading true through showLoading and false through
        // hideLoadingOnSuccess or hideLoadingOnError.
        compositeDisposable.a(repository.getProperties()
                .a(schedulers.getSecondaryService())
                .a(this::showLoading)
                .b(this::hideLoadingOnSuccess)
                .c(this::hideLoadingOnError)
                .b(schedulers.getPrimaryService())
                .b(HomeViewModel::extractData)
                .a(HomeViewModel::asIterable)
                .a(this::markFavorite)
                .e()
                .a(this::postProperties, this::postError)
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
        this.favorites = favorites;
    }

    private void hideLoadingOnSuccess(ArrayResponse response) {
        loadingLiveData.a(new ConsumableEvent<>(false));
    }

    private void hideLoadingOnError(Throwable throwable) {
        loadingLiveData.a(new ConsumableEvent<>(false));
    }

    private void showLoading(Disposable disposable) {
        loadingLiveData.a(new ConsumableEvent<>(true));
    }

    private void updateFavorite(List<Property> items, int position,Property property) {
        // The new flag is the negation of the passed property's flag; for example, false becomes
        // true at items[position]. position must lie inside the list.
        items.get(position).isFavorite = !property.isFavorite;
        // The same list instance is posted again, so observers receive the mutated list.
        propertiesLiveData.b(items);
    }

    private void postProperties(List<Property> properties) {
        propertiesLiveData.b(properties);
    }

    private void postError(Throwable throwable) {
        errorLiveData.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postFailure(Throwable throwable) {
        failureLiveData.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postFailureMessage(Throwable throwable) {
        failureLiveData.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * Only ever sets the flag to true, so a property not in favorites keeps whatever flag it had.
     * Each property scans every favorite, so n properties cost up to n × m comparisons.
     */
    private Property markFavorite(Property property) {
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

    /**
     * The list inside the response becomes the chain's value.
     */
    private static List<Property> extractData(ArrayResponse response) {
        return response.data;
    }

}
