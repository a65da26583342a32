package ng.zama.zama.ui.agencydetails;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import b.b.b.CompositeDisposable;
import b.b.b.Disposable;

import java.util.List;

import ng.zama.zama.common.ApiServiceProvider;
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

/**
 * Holds the rating form state and loads agency details and reviews. Each result is published
 * through LiveData.
 */
public class RateAgencyViewModel extends AndroidViewModel {

    private MutableLiveData<UserDetails> userDetails = new MutableLiveData<>();
    private MutableLiveData<List<Rating>> reviews = new MutableLiveData<>();
    /**
     * ConsumableEvent lets each flag or message be handled once, even though LiveData replays the
     * last value to new observers.
     */
    private MutableLiveData<ConsumableEvent<Boolean>> submitting = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> loadingReviews = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> canRate = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorMessage = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> validationError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> fetchError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> submitSuccess = new MutableLiveData<>();
    private MutableLiveData<Rating> rating = new MutableLiveData<>();

    private final AppRepository agencyRepository;
    private final ApiServiceProvider schedulerProvider;
    private CompositeDisposable disposables = new CompositeDisposable();
    private User currentUser;

    public RateAgencyViewModel(Application application, AppRepository agencyRepository,
                               ApiServiceProvider schedulerProvider,
                               AppPreferences userSession) {
        super(application);
        this.agencyRepository = agencyRepository;
        this.schedulerProvider = schedulerProvider;
        // The reviewer fields are prefilled from the signed-in user; with no user, the Rating
        // starts blank.
        this.currentUser = userSession.getCurrentUser();
        Rating rating = new Rating();
        if (currentUser != null) {
            rating.reviewerName = currentUser.getName();
            rating.reviewerEmail = currentUser.email;
            rating.reviewerPhoneNumber = currentUser.phoneNumber;
        }
        this.rating.b(rating);
    }

    LiveData<ConsumableEvent<Boolean>> getSubmitting() {
        return submitting;
    }

    private void loadAgency(long userId) {
        disposables.a(agencyRepository.getRatings(userId)
                .b(schedulerProvider.getPrimaryService())
                .a(schedulerProvider.getSecondaryService())
                .a(this::onReviewsLoading)
                .b(this::onReviewsLoadFinished)
                .c(this::onReviewsError)
                .a(this::onReviewsLoaded, this::onAgencyLoadError));
    }

    private void onReviewsLoaded(ArrayResponse<List<Rating>> response) {
        reviews.a(response.data);
    }

    private void onReviewsError(Throwable throwable) {
        // This handler and onReviewsLoadFinished both clear loadingReviews, so the flag ends false
        // on either outcome.
        loadingReviews.b(new ConsumableEvent<>(false));
    }

    private void onReviewsLoadFinished(ArrayResponse<List<Rating>> response) {
        loadingReviews.b(new ConsumableEvent<>(false));
    }

    private void onReviewsLoading(Disposable disposable) {
        loadingReviews.b(new ConsumableEvent<>(true));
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
        submitting.b(new ConsumableEvent<>(true));
    }

    private void onAgencyLoadError(Throwable throwable) {
        errorMessage.a(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void onAgencyLoaded(SingleResponse<UserDetails> response) {
        UserDetails details = response.data;
        // Reviews are requested by details.userId, which is the same id the submitted rating is
        // tied to.
        loadAgency(details.userId);
        userDetails.b(details);
        // canRate is set only here and only to false: when the current user owns this agency or
        // belongs to it. Otherwise no event is posted.
        if (currentUser != null && (currentUser.id == details.userId
                || currentUser.details.agencyId == details.id)) {
            this.canRate.b(new ConsumableEvent<>(false));
        }
    }

    private void onLoadFinished(SingleResponse<UserDetails> response) {
        submitting.b(new ConsumableEvent<>(false));
    }

    private void onFetchError(Throwable throwable) {
        submitting.b(new ConsumableEvent<>(false));
    }

    // Drops pending requests once the view model is cleared
    @Override
    protected void a() {
        super.a();
        disposables.c();
    }

    void setNumberOfStars(int numberOfStars) {
        // The count comes from the star row and runs 1 to 5. The Rating is passed back so
        // observers redraw the stars.
        Rating r = rating.b();
        assert r != null;
        r.numberOfStars = numberOfStars;
        rating.b(r);
    }

    void fetchReviews(long userId, String agencyId) {
        UserDetails details = this.userDetails.b();
        // Returns early once details are held, so repeated calls do not refetch.
        if (details != null) {
            return;
        }
        disposables.a(agencyRepository.getUserByIdOrEmail(userId, agencyId)
                .b(schedulerProvider.getPrimaryService())
                .a(schedulerProvider.getSecondaryService())
                .a(this::onAgencyLoading)
                .b(this::onLoadFinished)
                .c(this::onFetchError)
                .a(this::onAgencyLoaded, this::onReviewsFetchError));
    }

    private void onReviewsFetchError(Throwable throwable) {
        fetchError.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    void saveRating(Rating rating) {
        this.rating.b(rating);
    }

    void submitRating(Rating rating) {
        String err = rating.validate(b());
        // The result is posted on every attempt; the request goes out only when it is null or
        // empty.
        validationError.b(new ConsumableEvent<>(err));
        if (!StringUtils.isNullOrEmpty(err)) {
            return;
        }
        UserDetails details = userDetails.b();
        assert details != null;
        // Ties the rating to the loaded agency's user, so details must have loaded before a
        // submit.
        rating.userId = details.userId;
        disposables.a(agencyRepository.submitRating(rating)
                .b(schedulerProvider.getPrimaryService())
                .a(schedulerProvider.getSecondaryService())
                .a(this::onSubmitStarted)
                .b(this::onSubmitStopped)
                .c(this::onSubmitFinished)
                .a(this::onSubmitSuccess, this::onSubmitError));
    }

    private void onSubmitSuccess(SingleResponse<Boolean> response) {
        // A success posts both the flag and the server's message, and the message goes through
        // errorMessage.
        submitSuccess.b(new ConsumableEvent<>(true));
        errorMessage.b(new ConsumableEvent<>(response.message));
    }

    private void onSubmitError(Throwable throwable) {
        errorMessage.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void onSubmitFinished(Throwable throwable) {
        submitting.b(new ConsumableEvent<>(false));
    }

    private void onSubmitStopped(SingleResponse<Boolean> response) {
        submitting.b(new ConsumableEvent<>(false));
    }

    private void onSubmitStarted(Disposable d) {
        submitting.b(new ConsumableEvent<>(true));
    }
}
