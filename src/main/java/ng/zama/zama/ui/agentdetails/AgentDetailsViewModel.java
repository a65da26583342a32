/*
 * Loads one user's details by id, role and slug, then that user's ratings, and lets the screen
 * submit a rating and toggle the user's suspension, all through RxJava calls on an AppRepository.
 * Each request runs on the io scheduler, is observed on the main thread, and pushes results into
 * LiveData fields, with one-shot signals wrapped in ConsumableEvent. submitRating and
 * toggleSuspension read the stored UserDetails and do nothing until fetchUserDetails has filled
 * it. Every subscription joins one CompositeDisposable that is cleared with the view model.
 */
package ng.zama.zama.ui.agentdetails;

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

public class AgentDetailsViewModel extends AndroidViewModel {

    private final AppRepository agentApi;
    private final SchedulerProvider schedulers;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Read once from preferences at construction; null when no user is stored, which turns off the
     * draft prefill and the ownership checks.
     */
    private User currentUser;
    private MutableLiveData<UserDetails> userDetails = new MutableLiveData<>();
    private MutableLiveData<List<Rating>> reviews = new MutableLiveData<>();
    /**
     * One flag toggled by the details, rating and suspension requests alike; the reviews request
     * uses reviewsLoading instead.
     */
    private MutableLiveData<ConsumableEvent<Boolean>> loading = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> reviewsLoading = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> agencyOwner = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> ownProfile = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> message = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorMessage = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> validationError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> ratingSubmitted = new MutableLiveData<>();
    private MutableLiveData<Rating> draftRating = new MutableLiveData<>();

    public AgentDetailsViewModel(Application application,
                                 AppRepository agentApi,
                                 SchedulerProvider schedulers,
                                 final AppPreferences  preferences)
    {
        super(application);
        this.agentApi = agentApi;
        this.schedulers = schedulers;
        currentUser = preferences.getCurrentUser();
        // The reviewer fields are copied from the stored user so the draft carries them; with no
        // stored user they keep Rating's defaults.
        Rating rating = new Rating();
        if (currentUser != null) {
            rating.reviewerName = currentUser.getName();
            rating.reviewerEmail = currentUser.email;
            rating.reviewerPhoneNumber = currentUser.phoneNumber;
        }
        draftRating.setValue(rating);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing pending requests here stops their callbacks from writing into LiveData after
        // the owner is gone.
        disposables.clear();
    }

    /**
     * Changes the star count on the existing draft object and sets it back so observers are
     * notified even though the reference is unchanged.
     */
    void setRatingStars(int numberOfStars) {
        Rating rating = draftRating.getValue();
        // The assert only runs when assertions are enabled; otherwise a null draft, possible after
        // setDraftRating(null), fails with a NullPointerException on the next line.
        assert rating != null;
        rating.numberOfStars = numberOfStars;
        draftRating.setValue(rating);
    }

    void fetchUserDetails(long userId, int roleId, String slug) {
        // doOnSubscribe fires when the subscription starts, so the spinner shows before the
        // network call; the success and error hooks both hide it before the subscriber handles the
        // result, and errors go to errorMessage.
        disposables.add(agentApi.getUserDetailsByRole(userId, roleId, slug)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::showDetailsLoading)
                .doOnSuccess(this::hideDetailsLoading)
                .doOnError(this::hideDetailsLoading)
                .subscribe(this::onUserDetailsLoaded,
                        this::showErrorMessage));
    }

    void setDraftRating(Rating rating) {
        draftRating.setValue(rating);
    }

    void submitRating(final Rating rating) {
        String message = rating.validate(getApplication());
        // An event is published on every call, including one that passes validation, so observers
        // always get the latest result from validate.
        validationError.setValue(new ConsumableEvent<>(message));
        // A non-empty message means the rating did not pass validation
        if (!StringUtils.isNullOrEmpty(message)) return;
        // Nothing is sent before fetchUserDetails has delivered details.
        if (userDetails.getValue() == null) return;
        // The rating is aimed at the user whose details are shown, overwriting any userId the
        // caller set.
        rating.userId = userDetails.getValue().userId;

        // Failures from the server go to validationError, the same stream as local validation
        // results, not to errorMessage.
        disposables.add(agentApi.submitRating(rating)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnSuccess(this::hideLoading)
                .doOnError(this::hideLoading)
                .subscribe(response -> onRatingSubmitted(rating, response),
                        this::showValidationError));
    }

    LiveData<ConsumableEvent<Boolean>> getLoading() {
        return loading;
    }

    LiveData<UserDetails> getUserDetails() {
        return userDetails;
    }

    LiveData<ConsumableEvent<String>> getMessage() {
        return message;
    }

    LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    LiveData<ConsumableEvent<Boolean>> getAgencyOwner() {
        return agencyOwner;
    }

    LiveData<Rating> getDraftRating() {
        return draftRating;
    }

    LiveData<ConsumableEvent<Boolean>> getRatingSubmitted() {
        return ratingSubmitted;
    }

    LiveData<ConsumableEvent<Boolean>> getOwnProfile() {
        return ownProfile;
    }

    LiveData<ConsumableEvent<String>> getValidationError() {
        return validationError;
    }

    LiveData<List<Rating>> getReviews() {
        return reviews;
    }

    LiveData<ConsumableEvent<Boolean>> getReviewsLoading() {
        return reviewsLoading;
    }

    private void showErrorMessage(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void showValidationError(Throwable throwable) {
        validationError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void showMessageError(Throwable throwable) {
        message.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * postValue rather than setValue, so this may be called off the main thread; the value is
     * delivered later on the main thread.
     */
    private void postMessageError(Throwable throwable) {
        message.postValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * The loading variants behave the same way. Each request uses its own set.
     */
    private void showLoading(Disposable disposable) {
        loading.setValue(new ConsumableEvent<>(true));
    }

    private void showSuspensionLoading(Disposable disposable) {
        loading.setValue(new ConsumableEvent<>(true));
    }

    private void showDetailsLoading(Disposable disposable) {
        loading.setValue(new ConsumableEvent<>(true));
    }

    /**
     * Overloads on Throwable, SingleResponse and ArrayResponse let one method name serve as both
     * the doOnSuccess and doOnError hook; Java picks the one matching each hook's parameter type.
     */
    private void hideLoading(Throwable throwable) {
        loading.setValue(new ConsumableEvent<>(false));
    }

    private void hideSuspensionLoading(Throwable throwable) {
        loading.setValue(new ConsumableEvent<>(false));
    }

    private void hideDetailsLoading(Throwable throwable) {
        loading.setValue(new ConsumableEvent<>(false));
    }

    private void hideLoading(SingleResponse response) {
        loading.setValue(new ConsumableEvent<>(false));
    }

    private void hideSuspensionLoading(SingleResponse response) {
        loading.setValue(new ConsumableEvent<>(false));
    }

    private void hideDetailsLoading(SingleResponse response) {
        loading.setValue(new ConsumableEvent<>(false));
    }

    private void hideReviewsLoading(Throwable throwable) {
        reviewsLoading.setValue(new ConsumableEvent<>(false));
    }

    private void hideReviewsLoading(ArrayResponse response) {
        reviewsLoading.setValue(new ConsumableEvent<>(false));
    }

    private void showReviewsLoading(Disposable disposable) {
        reviewsLoading.setValue(new ConsumableEvent<>(true));
    }

    private void onUserDetailsLoaded(SingleResponse<UserDetails> response) {
        final UserDetails details = response.data;
        // Ratings are requested with the loaded userId, so the reviews match the user whose
        // details are shown.
        loadReviews(details.userId);
        userDetails.setValue(details);
        // An ownProfile event is emitted only when the stored user is either the shown user or
        // that user's agency; otherwise the field keeps its previous value. For example, a stored
        // user with id 7 viewing details with userId 3 and agencyId 7 gets the ownProfile event
        // and agencyOwner true.
        if (currentUser != null && (currentUser.id == details.userId || currentUser.id == details.agencyId)) {
            ownProfile.setValue(new ConsumableEvent<>(false));
        }
        // agencyOwner is set on every load, so a profile without a matching agency resets it to
        // false, including when no user is stored.
        if (currentUser != null && details.agencyId == currentUser.id) {
            agencyOwner.setValue(new ConsumableEvent<>(true));
        } else {
            agencyOwner.setValue(new ConsumableEvent<>(false));
        }
    }

    private void onRatingSubmitted(Rating rating, SingleResponse response) {
        ratingSubmitted.setValue(new ConsumableEvent<>(true));
        message.setValue(new ConsumableEvent<>(response.message));
        loadReviews(rating.userId);
    }

    private void onReviewsLoaded(ArrayResponse<Rating> response) {
        reviews.postValue(response.data);
    }

    /**
     * Fetches ratings for one user with its own reviewsLoading flag; failures are posted to
     * message rather than errorMessage.
     */
    private void loadReviews(long userId) {
        disposables.add(agentApi.getRatings(userId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::showReviewsLoading)
                .doOnSuccess(this::hideReviewsLoading)
                .doOnError(this::hideReviewsLoading)
                .subscribe(this::onReviewsLoaded,
                        this::postMessageError));
    }

    void toggleSuspension() {
        // The details object is captured here and handed to the success callback, which flips its
        // flag.
        final UserDetails details = userDetails.getValue();
        if (details == null) return;

        disposables.add(agentApi.suspendAgent(details.userId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::showSuspensionLoading)
                .doOnSuccess(this::hideSuspensionLoading)
                .doOnError(this::hideSuspensionLoading)
                .subscribe(response -> onSuspensionToggled(details, response),
                        this::showMessageError));
    }

    /**
     * The suspended flag is inverted locally instead of refetching, e.g. false becomes true after
     * one successful call and false again after a second; the same object is set back to notify
     * observers, and the server's message is shown.
     */
    private void onSuspensionToggled(UserDetails userDetails, SingleResponse response) {
        userDetails.suspended = !userDetails.suspended;
        this.userDetails.setValue(userDetails);
        message.setValue(new ConsumableEvent<>(response.message));
    }
}
