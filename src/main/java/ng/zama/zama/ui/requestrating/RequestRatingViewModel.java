/*
 * Validates a rating-request form and submits it through AppRepository, exposing the outcome as
 * four LiveData streams of ConsumableEvent. submitRatingRequest posts the validation result to
 * errorData on every call, even when it is empty, and only a valid form starts the Rx call. That
 * call subscribes on the io scheduler and observes on the main thread. It posts progress true on
 * subscribe and false on success or error, then delivers either the server message plus a
 * completion flag, or an error text. Subscriptions are kept in a CompositeDisposable that
 * onCleared clears.
 */
package ng.zama.zama.ui.requestrating;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.model.RequestRatingForm;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.provider.AppRepository;

public class RequestRatingViewModel extends AndroidViewModel {

    private final AppRepository ratingRepository;
    private final SchedulerProvider schedulers;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private MutableLiveData<ConsumableEvent<String>> errorData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> messageData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> progressData = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> completedData = new MutableLiveData<>();

    public RequestRatingViewModel(Application application, AppRepository ratingRepository,
                                  SchedulerProvider schedulers) {
        super(application);
        this.ratingRepository = ratingRepository;
        this.schedulers = schedulers;
    }

    private void showLoading(io.reactivex.disposables.Disposable disposable) {
        // postValue can be called from any thread and queues the update to the main thread, unlike
        // setValue.
        progressData.postValue(new ConsumableEvent<>(true));
    }

    private void handleError(Throwable throwable) {
        // ResponseUtils.getErrorMessage turns the Throwable into display text for the fragment's
        // error view.
        errorData.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void handleSuccess(SingleResponse response) {
        // The message event is set before completion, so the fragment queues the toast before it
        // finishes the activity.
        messageData.setValue(new ConsumableEvent<>(response.message));
        completedData.setValue(new ConsumableEvent<>(true));
    }

    /**
     * Two overloads let the one name serve as the method reference for both doOnSuccess and
     * doOnError; the argument is ignored.
     */
    private void hideLoading(Throwable notUsed) {
        progressData.postValue(new ConsumableEvent<>(false));
    }

    private void hideLoading(SingleResponse notUsed) {
        progressData.postValue(new ConsumableEvent<>(false));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes any submission still in flight, so its callbacks do not run after the
        // view model is gone.
        disposables.clear();
    }

    void submitRatingRequest(RequestRatingForm ratingForm) {
        // A null or empty result, tested with StringUtils.isNullOrEmpty below, counts as a valid
        // form.
        String errorMessage = ratingForm.validate(getApplication());
        errorData.setValue(new ConsumableEvent<>(errorMessage));
        if (!StringUtils.isNullOrEmpty(errorMessage)) return;

        // Each submission's subscription is collected in disposables, which is also what onCleared() acts
        // on.
        disposables.add(
                ratingRepository.submitRatingRequest(ratingForm)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(this::showLoading)
                        .doOnSuccess(this::hideLoading)
                        .doOnError(this::hideLoading)
                        .subscribe(this::handleSuccess, this::handleError)
        );
    }

    /**
     * Getters return the read-only LiveData type, so only this class can post events; they are
     * package-private for the fragment in the same package.
     */
    LiveData<ConsumableEvent<String>> getErrorData() {
        return errorData;
    }

    LiveData<ConsumableEvent<Boolean>> getProgressData() {
        return progressData;
    }

    LiveData<ConsumableEvent<String>> getMessageData() {
        return messageData;
    }

    LiveData<ConsumableEvent<Boolean>> getCompletedData() {
        return completedData;
    }
}
