/*
 * Holds the favorites screen state: a LiveData of properties taken once from the repository and a
 * stream of one-shot message events. removeFavorite runs the repository's toggleFavorite on the io
 * scheduler and handles the result on the main thread. On success it posts a removal notice, and
 * on failure an error text. Every subscription goes into one CompositeDisposable, which is
 * disposed when the view model is cleared.
 */
package ng.zama.zama.ui.favoriteproperties;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.provider.PropertyRepository;

public class FavoritePropertiesViewModel extends AndroidViewModel {

    private CompositeDisposable disposables = new CompositeDisposable();
    private final PropertyRepository repository;
    private final SchedulerProvider schedulers;

    private LiveData<List<Property>> favorites;
    private MutableLiveData<ConsumableEvent<String>> message = new MutableLiveData<>();

    public FavoritePropertiesViewModel(Application application, PropertyRepository repository, SchedulerProvider schedulers) {
        super(application);

        // The LiveData is fetched once here, so getFavorites returns the same instance for the
        // whole life of the view model.
        this.favorites = repository.observeFavoriteProperties();
        this.repository = repository;
        this.schedulers = schedulers;
    }

    private void postError(Throwable error) {
        // setValue must run on the main thread, and it is only reached through the mainThread
        // observer in removeFavorite.
        message.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void postRemovedMessage() {
        String message = getApplication().getString(R.string.favorite_property_removed);
        this.message.setValue(new ConsumableEvent<>(message));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    void removeFavorite(Property property) {
        // subscribeOn puts the repository work on io, and observeOn moves both callbacks to the
        // main thread, where setValue is allowed. The disposable is kept so that onCleared can
        // cancel a call that is still pending.
        disposables.add(repository.toggleFavorite(property).observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io()).subscribe(
                        () -> postRemovedMessage(),
                        error -> this.postError(error)
                ));
    }

    public LiveData<List<Property>> getFavorites() {
        return favorites;
    }

    LiveData<ConsumableEvent<String>> getMessages() {
        return message;
    }
}
