/*
 * Holds the state of the agency rating screen: the agency's details, its reviews, the Rating being
 * edited and a set of loading, error and success events, all exposed as LiveData. loadAgency
 * fetches the details once; its success handler starts the review load and decides whether the
 * user may rate. submitRating validates the Rating, attaches the agency's user id, sends it, then
 * reloads the reviews. All requests run on the io scheduler, report back on the main thread and
 * are kept in one CompositeDisposable that is cleared when the view model is cleared.
 */
package ng.zama.zama.ui.agencydetails;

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
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.Rating;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.provider.AppRepository;

public class RateAgencyViewModel extends AndroidViewModel {

    private MutableLiveData<UserDetails> userDetails = new MutableLiveData<>();
    private MutableLiveData<List<Rating>> reviews = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> submitting = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> loadingReviews = new MutableLiveData<>();
    /**
     * Only ever set to false, when the user is the agency or one of its members.
     */
    private MutableLiveData<ConsumableEvent<Boolean>> canRate = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorMessage = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> validationError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> fetchError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> submitSuccess = new MutableLiveData<>();
    /**
     * Holds the one Rating object edited by the form; the constructor always sets it, so getValue
     * is non-null unless null is passed to saveRating.
     */
    private MutableLiveData<Rating> rating = new MutableLiveData<>();

    private final AppRepository agencyRepository;
    private final SchedulerProvider schedulerProvider;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read once from the session at construction; a later login or logout does not change it here.
     */
    private User currentUser;

    public RateAgencyViewModel(Application application, AppRepository agencyRepository,
                               SchedulerProvider schedulerProvider,
                               AppPreferences userSession) {
        super(application);
        this.agencyRepository = agencyRepository;
        this.schedulerProvider = schedulerProvider;
        this.currentUser = userSession.getCurrentUser();
        // The reviewer's fields start from the logged-in user, so the form shows them filled; with
        // no user they start as a new Rating leaves them.
        Rating rating = new Rating();
        if (currentUser != null) {
            rating.reviewerName = currentUser.getName();
            rating.reviewerEmail = currentUser.email;
            rating.reviewerPhoneNumber = currentUser.phoneNumber;
        }
        this.rating.setValue(rating);
    }

    LiveData<ConsumableEvent<Boolean>> getSubmitting() {
        return submitting;
    }

    /**
     * doOnSuccess and doOnError run before the subscriber, so the loading flag is already false
     * when the list or the error message arrives.
     */
    private void loadReviews(long userId) {
        disposables.add(agencyRepository.getRatings(userId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .doOnSubscribe(this::onReviewsLoading)
                .doOnSuccess(this::onReviewsLoadFinished)
                .doOnError(this::onReviewsError)
                .subscribe(this::onReviewsLoaded, this::onReviewsLoadError));
    }

    private void onReviewsLoaded(ArrayResponse<Rating> response) {
        // postValue delivers asynchronously, unlike the setValue calls used elsewhere here.
        reviews.postValue(response.data);
    }

    private void onReviewsError(Throwable throwable) {
        loadingReviews.setValue(new ConsumableEvent<>(false));
    }

    private void onReviewsLoadFinished(ArrayResponse<Rating> response) {
        loadingReviews.setValue(new ConsumableEvent<>(false));
    }

    private void onReviewsLoading(Disposable disposable) {
        loadingReviews.setValue(new ConsumableEvent<>(true));
    }

    LiveData<UserDetails> getUserDetails() {
        return userDetails;
    }

    LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    LiveData<ConsumableEvent<String>> getFetchError() {
        return fetchError;
    }

    LiveData<Rating> getRating() {
        return rating;
    }

    LiveData<ConsumableEvent<Boolean>> getSubmitSuccess() {
        return submitSuccess;
    }

    LiveData<ConsumableEvent<Boolean>> getCanRate() {
        return canRate;
    }

    LiveData<ConsumableEvent<String>> getValidationError() {
        return validationError;
    }

    LiveData<List<Rating>> getReviews() {
        return reviews;
    }

    LiveData<ConsumableEvent<Boolean>> getLoadingReviews() {
        return loadingReviews;
    }


    private void onAgencyLoading(Disposable d) {
        submitting.setValue(new ConsumableEvent<>(true));
    }

    private void onReviewsLoadError(Throwable throwable) {
        errorMessage.postValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void onAgencyLoaded(SingleResponse<UserDetails> response) {
        UserDetails details = response.data;
        // The review load starts before the details are published to observers.
        loadReviews(details.userId);
        userDetails.setValue(details);
        // Rating is blocked when the user's id equals the agency's userId, or the user's own
        // details name that userId as their agency; for example user id 7 viewing an agency with
        // userId 7 gets a false event.
        if (currentUser != null && (currentUser.id == details.userId
                || (currentUser.details != null && currentUser.details.agencyId == details.userId))) {
            this.canRate.setValue(new ConsumableEvent<>(false));
        }
    }

    private void onLoadFinished(SingleResponse<UserDetails> response) {
        submitting.setValue(new ConsumableEvent<>(false));
    }

    private void onFetchError(Throwable throwable) {
        submitting.setValue(new ConsumableEvent<>(false));
    }

    // Drops pending requests once the view model is cleared
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    void setNumberOfStars(int numberOfStars) {
        Rating r = rating.getValue();
        assert r != null;
        // The same object is changed and set again, so observers get it again and the stars are
        // repainted.
        r.numberOfStars = numberOfStars;
        rating.setValue(r);
    }

    void loadAgency(long agencyId, String slug) {
        // Once details have loaded, later calls, such as after a rotation, make no new request.
        UserDetails details = this.userDetails.getValue();
        if (details != null) {
            return;
        }
        disposables.add(agencyRepository.getAgency(agencyId, slug)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .doOnSubscribe(this::onAgencyLoading)
                .doOnSuccess(this::onLoadFinished)
                .doOnError(this::onFetchError)
                .subscribe(this::onAgencyLoaded, this::onAgencyLoadError));
    }

    private void onAgencyLoadError(Throwable throwable) {
        fetchError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    void saveRating(Rating rating) {
        this.rating.setValue(rating);
    }

    void submitRating(Rating rating) {
        String err = rating.validate(getApplication());
        // The result is published even when validation passes, so the form receives the empty or
        // null result too.
        validationError.setValue(new ConsumableEvent<>(err));
        if (!StringUtils.isNullOrEmpty(err)) {
            return;
        }
        UserDetails details = userDetails.getValue();
        // Ties the rating to the loaded agency's user, so nothing is sent before details have
        // loaded.
        if (details == null) {
            return;
        }
        // This mutates the caller's Rating, which is the same object the form edits.
        rating.userId = details.userId;
        disposables.add(agencyRepository.submitRating(rating)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .doOnSubscribe(this::onSubmitStarted)
                .doOnSuccess(this::onSubmitStopped)
                .doOnError(this::onSubmitFinished)
                .subscribe(this::onSubmitSuccess, this::onSubmitError));
    }

    private void onSubmitSuccess(SingleResponse<Object> response) {
        submitSuccess.setValue(new ConsumableEvent<>(true));
        errorMessage.setValue(new ConsumableEvent<>(response.message));
        // The new rating shows in the reviews of the details.
        loadReviews(userDetails.getValue().userId);
    }

    private void onSubmitError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * Runs on the error path before onSubmitError, clearing the submitting flag.
     */
    private void onSubmitFinished(Throwable throwable) {
        submitting.setValue(new ConsumableEvent<>(false));
    }

    /**
     * Runs on the success path before onSubmitSuccess, clearing the submitting flag.
     */
    private void onSubmitStopped(SingleResponse<Object> response) {
        submitting.setValue(new ConsumableEvent<>(false));
    }

    private void onSubmitStarted(Disposable d) {
        submitting.setValue(new ConsumableEvent<>(true));
    }
}
