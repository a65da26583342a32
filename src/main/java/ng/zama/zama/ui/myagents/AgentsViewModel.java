/*
 * Loads agents from AppRepository off the main thread and exposes the result, progress and errors
 * as LiveData for AgentsFragment. loadAgents runs the request on the injected schedulers and
 * updates progress on subscribe, on success and on error. It then publishes either the list or an
 * error message. Each subscription is kept in a CompositeDisposable, which onCleared clears.
 */
package ng.zama.zama.ui.myagents;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.provider.AppRepository;

public class AgentsViewModel extends AndroidViewModel {

    private final AppRepository repository;

    private final SchedulerProvider schedulers;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private MutableLiveData<ConsumableEvent<Boolean>> progressState = new MutableLiveData<>();

    private MutableLiveData<ConsumableEvent<String>> snackbarMessage = new MutableLiveData<>();

    private MutableLiveData<ConsumableEvent<String>> pageError = new MutableLiveData<>();

    /**
     * Holds the list itself rather than a ConsumableEvent wrapper.
     */
    private MutableLiveData<List<UserDetails>> agents = new MutableLiveData<>();

    public AgentsViewModel(Application application, AppRepository repository, SchedulerProvider schedulers) {
        super(application);
        this.repository = repository;
        this.schedulers = schedulers;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every pending load, so no callback sets LiveData after the view model is
        // cleared.
        disposables.clear();
    }

    void loadAgents() {
        // Each call adds another subscription. Progress shows on subscribe, and success or error
        // hides it before the subscriber publishes the data or the error.
        disposables.add(
                repository.getAgents()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(this::showProgress)
                        .doOnSuccess(this::hideProgressOnSuccess)
                        .doOnError(this::hideProgressOnError)
                        .subscribe(this::publishAgents, this::handleError)
        );
    }

    private void showProgress(io.reactivex.disposables.Disposable disposable) {
        progressState.setValue(new ConsumableEvent<>(true));
    }

    private void hideProgressOnSuccess(ArrayResponse res) {
        progressState.setValue(new ConsumableEvent<>(false));
    }

    private void hideProgressOnError(Throwable throwable) {
        progressState.setValue(new ConsumableEvent<>(false));
    }

    private void publishAgents(ArrayResponse agents) {
        // Publishes only the response's data field.
        this.agents.setValue(agents.data);
    }

    private void handleError(Throwable throwable) {
        // ResponseUtils turns the throwable into the text that showPageError displays.
        pageError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    public LiveData<ConsumableEvent<String>> getSnackbarMessage() {
        return snackbarMessage;
    }

    public LiveData<ConsumableEvent<Boolean>> getProgressState() {
        return progressState;
    }

    public LiveData<List<UserDetails>> getAgents() {
        return agents;
    }

    public LiveData<ConsumableEvent<String>> getPageError() {
        return pageError;
    }
}
