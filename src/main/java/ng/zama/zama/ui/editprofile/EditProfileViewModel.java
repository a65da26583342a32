/*
 * Holds the edit-profile screen's state and runs its network work with RxJava, publishing results
 * to the UI only through LiveData fields, most of them wrapped in ConsumableEvent. Construction
 * seeds empty lists and then loads the user, states and video types together, and loadCities
 * fetches one state's cities. Picture and video uploads stream progress into lastPictureUpload and
 * uploadedFile. saveProfile reads both, plus the coverage list, before it sends the update and
 * then re-fetches the user to store it in preferences. Every subscription goes into one
 * CompositeDisposable that onCleared disposes.
 */
package ng.zama.zama.ui.editprofile;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import com.google.gson.Gson;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.UploadPartFactory;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.AgentCoverage;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.data.dto.UploadResponse;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.dto.ZamaFile;
import ng.zama.zama.data.provider.PlacesRepository;
import ng.zama.zama.data.provider.UserRepository;
import ng.zama.zama.ui.register.UserRole;

public class EditProfileViewModel extends AndroidViewModel {
    /**
     * Only written by onProfileRefreshed, which stores the refreshed user there as Gson JSON.
     */
    private final AppPreferences dataRepository;
    private final UserRepository userRepository;
    private final SchedulerProvider schedulers;
    private final PlacesRepository locationRepository;
    private final Gson gson;

    /**
     * Latest emission of the picture upload, null until one arrives. saveProfile refuses to save
     * while it reports uploadComplete false; otherwise it copies the upload's imageUrl into the
     * user.
     */
    private UploadResponse lastPictureUpload;
    /**
     * Every request adds its Disposable here, so onCleared can cancel all of them at once,
     * including uploads still running.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private MutableLiveData<ConsumableEvent<String>> errorMessage = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> pageErrorMessage = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> coverageErrorMessage = new MutableLiveData<>();
    private MutableLiveData<User> user = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> profileUpdated = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> loading = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> saving = new MutableLiveData<>();
    private MutableLiveData<List<State>> states = new MutableLiveData<>();
    private MutableLiveData<List<City>> cities = new MutableLiveData<>();
    private MutableLiveData<List<String>> videoTypes = new MutableLiveData<>();
    private MutableLiveData<List<City>> coverageAreas = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> refreshing = new MutableLiveData<>();
    /**
     * True by default. mergeProfileResponses sets it false for a user with no active subscription
     * who is not an agency, and that lets saveProfile accept an empty coverage list.
     */
    private MutableLiveData<Boolean> coverageRequired = new MutableLiveData<>();
    /**
     * The one video file being uploaded or deleted; saveProfile reads its flags to decide whether
     * to wait, skip it or use its imageUrl.
     */
    private MutableLiveData<ZamaFile> uploadedFile = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> successMessage = new MutableLiveData<>();

    EditProfileViewModel(Application application, AppPreferences dataRepository,
                                UserRepository userRepository, SchedulerProvider schedulers, PlacesRepository locationRepository,
                                Gson gson) {
        super(application);

        this.dataRepository = dataRepository;
        this.userRepository = userRepository;
        this.schedulers = schedulers;
        this.locationRepository = locationRepository;
        this.gson = gson;

        //set default values
        coverageAreas.setValue(new ArrayList<>());
        // Seeded with empty lists rather than null, so observers get a list before the profile
        // load finishes.
        states.setValue(new ArrayList<>());
        cities.setValue(new ArrayList<>());
        coverageRequired.setValue(true);

        // The profile, states and video types are requested once per ViewModel from the
        // constructor. loadProfile can be called again to retry.
        loadProfile();
    }

    /**
     * zip waits for all three requests. If any one of them fails, the results of the other two are
     * discarded and the whole load takes the error path.
     */
    void loadProfile() {
        // All three responses reach mergeProfileResponses in one call. A failure here is published
        // on pageErrorMessage, not errorMessage.
        disposables.add(Single.zip(userRepository.getCurrentUser(), locationRepository.getStates(),
                        locationRepository.getVideoTypes(), this::mergeProfileResponses)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe((subscription) -> showProfileLoading(subscription))
                .doOnSuccess((unused) -> hideLoadingAfterLoad(unused))
                .doOnError((throwable) -> hideProfileLoadingOnError(throwable))
                .subscribe((unused) -> onProfileLoaded(unused), (throwable) -> publishPageError(throwable)));
    }

    /**
     * This publishes the user, coverage, states and video types itself and returns userResponse
     * untouched, so onProfileLoaded has nothing left to do. userResponse.data and its details must
     * be non-null, or this throws.
     */
    private SingleResponse mergeProfileResponses(SingleResponse<User> userResponse,
                                                 ArrayResponse<State> statesResponse,
                                                 ArrayResponse<String> videoTypesResponse) {
        //copy user details...
        User user = userResponse.data;
        // The flat User fields are filled from the nested details so the form can bind to one
        // object; agencyName comes from details.name.
        UserDetails details = user.details;
        user.stateId = details.stateId;
        user.locationId = details.locationId;
        user.website = details.website;
        user.firstName = details.firstName;
        user.lastName = details.lastName;
        user.pictureUrl = details.pictureUrl;
        user.about = details.about;
        user.address = details.address;
        user.specialities = details.specialities;
        user.industryYears = details.industryYears;
        user.agencyName = details.name;
        user.youtubeUrl = details.youtubeUrl;
        user.videoUrl = details.videoUrl;
        user.videoType = details.videoType;
        // Uses postValue, not setValue, because the zip combiner may run on the io thread chosen
        // by subscribeOn.
        this.user.postValue(user);

        // Coverage is built only for a subscribed user or an agency, and in that branch
        // user.coverageAreas must be non-null or the loop throws. Each location is flagged
        // existingCoverage so it can be told apart from cities added later through addCoverage.
        if(user.activeSubscription || user.getUserRole()==UserRole.AGENCY) {
            List<City> coverage = new ArrayList<>();

            for(AgentCoverage coverageArea: user.coverageAreas) {
                coverageArea.location.existingCoverage = true;
                coverage.add(coverageArea.location);
            }

            user.coverage = coverage;
            coverageAreas.postValue(coverage);
        }else {
            coverageRequired.postValue(false);
        }

        //Load cities after all data was loaded...
        loadCities(userResponse.data.details.stateId);

        // A name-only placeholder is inserted at position 0 of the server's own list, so each real
        // state's index is one more than its server position; the first server state, for example,
        // ends up at index 1.
        State selectStateHint = new State();
        selectStateHint.name = getApplication().getString(R.string.select_state);
        statesResponse.data.add(0, selectStateHint);
        states.postValue(statesResponse.data);
        videoTypes.postValue(videoTypesResponse.data);

        return userResponse;
    }

    private static void onProfileLoaded(SingleResponse userResponse) {
        //do nothing since things been set in...
        // ...mergeProfileResponses
    }

    /**
     * A stateId of zero or less is ignored, so a user without a state triggers no request.
     */
    void loadCities(int stateId) {
        if (stateId <= 0) {
            return;
        }
        // The doOn callbacks sit above observeOn and may run on the io thread, which is why the
        // helpers they call use postValue. postCities runs after observeOn on the main thread and
        // can use setValue.
        disposables.add(locationRepository.getCities(stateId)
                .doOnSubscribe((subscription) -> showRefreshing(subscription))
                .doOnSuccess((unused) -> hideLoadingAndRefreshing(unused))
                .doOnError((error) -> hideLoadingAndRefreshingOnError(error))
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe((response) -> postCities(response), (error) -> publishCityError(error)));
    }

    // asks the server to delete the profile video
    void deleteVideo(String videoUrl) {
        // The video URL is passed unchanged to deleteVideo. On success, onVideoDeleted clears
        // the local video state.
        disposables.add(userRepository.deleteVideo(videoUrl)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe((subscription) -> showLoading(subscription))
                .doOnSuccess((unused) -> hideVideoDeleteLoading(unused))
                .doOnError((throwable) -> hideLoadingOnError(throwable))
                .subscribe((response) -> onVideoDeleted(response),
                        (throwable) -> publishLoadError(throwable)));
    }

    /**
     * The upload source can emit more than once, and each emission replaces lastPictureUpload.
     * saving turns true on subscribe and false on completion or error.
     */
    void uploadPicture(UploadPartFactory partFactory, RequestBody body) {
        disposables.add(userRepository.uploadImage(partFactory, body)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe((subscription) -> showSaving(subscription))
                .doOnComplete(() -> hideSaving())
                .doOnError((error) -> hideSavingOnError(error))
                .subscribe((response) -> storeUpload(response),
                        (error) -> publishError(error),
                        () -> onPictureUploadComplete()));
    }

    /**
     * Progress is reset to 0 and the file published before the request starts, so observers see 0
     * before any progress arrives. The returned Disposable is kept on the file so cancelUpload can
     * stop this one upload.
     */
    void uploadVideo(ZamaFile file, UploadPartFactory partFactory, RequestBody body) {
        file.uploadProgress = 0.0;
        uploadedFile.setValue(file);

        io.reactivex.disposables.Disposable disposable = userRepository.uploadVideo(partFactory, body)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe((subscription) -> onVideoUploadSubscribed(subscription))
                .doOnComplete(() -> onVideoUploadComplete())
                .doOnError((error) -> onVideoUploadError(error))
                .subscribe((response) -> handleUploadProgress(file, response),
                        (error) -> handleUploadError(file, error),
                        () -> clearUploadRequest(file));

        // Assigned after subscribe returns. clearUploadRequest sets it back to null on completion,
        // so cancelUpload needs an upload that is still running.
        file.uploadRequest = disposable;
        disposables.add(disposable);
    }

    private static void onVideoUploadSubscribed(org.reactivestreams.Subscription subscription) {

    }

    private static void onVideoUploadError(Throwable error) {

    }

    private static void onPictureUploadComplete() {

    }

    private void showSaving(org.reactivestreams.Subscription unused) {
        saving.postValue(new ConsumableEvent(true));
    }

    private void showSaveLoading(io.reactivex.disposables.Disposable unused) {
        loading.postValue(new ConsumableEvent<>(true));
    }

    private void showLoadingOnSubscribe(io.reactivex.disposables.Disposable unused) {
        loading.postValue(new ConsumableEvent<>(true));
    }

    private void showLoading(io.reactivex.disposables.Disposable unused) {
        loading.postValue(new ConsumableEvent<>(true));
    }

    private void showProfileLoading(io.reactivex.disposables.Disposable unused) {
        loading.postValue(new ConsumableEvent<>(true));
    }

    /**
     * Loading cities turns on both refreshing and loading; both hide helpers for that request turn
     * both off again.
     */
    private void showRefreshing(io.reactivex.disposables.Disposable unused) {
        refreshing.postValue(new ConsumableEvent<>(true));
        loading.postValue(new ConsumableEvent<>(true));
    }

    private void hideSaving() {
        saving.postValue(new ConsumableEvent(false));
    }

    private void hideLoadingAndRefreshing(ArrayResponse<City> unused) {
        refreshing.postValue(new ConsumableEvent<>(false));
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void hideLoadingAndRefreshingOnError(Throwable unused) {
        refreshing.postValue(new ConsumableEvent<>(false));
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void hideLoadingOnRefreshError(Throwable unused) {
        loading.postValue(new ConsumableEvent<>(false));
    }


    private void hideSavingOnError(Throwable unused) {
        saving.postValue(new ConsumableEvent(false));
    }

    private void hideLoadingOnError(Throwable unused) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void hideProfileLoadingOnError(Throwable unused) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void hideSaveLoadingOnError(Throwable unused) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void hideProfileLoading(SingleResponse<User> unused) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void hideLoadingAfterLoad(SingleResponse unused) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void hideVideoDeleteLoading(SingleResponse unused) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    private void hideSaveLoading(SingleResponse<Object> unused) {
        loading.postValue(new ConsumableEvent<>(false));
    }

    /**
     * As with the states, index 0 becomes a name-only placeholder, so real cities sit one position
     * later than in the server list.
     */
    private void postCities(ArrayResponse<City> response) {
        City selectCityHint = new City();
        selectCityHint.name = getApplication().getString(R.string.select_city);
        response.data.add(0, selectCityHint);
        cities.setValue(response.data);
    }

    /**
     * Appends to the same list instance and republishes it. There is no duplicate check, so adding
     * a city twice lists it twice; a null value is replaced by a new list.
     */
    void addCoverage(City city) {
        List<City> coverage = coverageAreas.getValue();

        if (coverage == null) {
            coverage = new ArrayList<>();
        }

        coverage.add(city);
        coverageAreas.setValue(coverage);
    }

    private void storeUpload(SingleResponse<UploadResponse> response) {
        timber.log.Timber.d(response.data.toString());
        lastPictureUpload = response.data;
    }

    /**
     * Progress is scaled to a percentage, so 0.5 from the server becomes 50.0. imageUrl and id are
     * overwritten on each emission, so the last emission wins.
     */
    private void handleUploadProgress(ZamaFile file,
                                      SingleResponse<UploadResponse> response) {
        file.uploadProgress = response.data.progress * 100.0;
        file.imageUrl = response.data.imageUrl;
        file.id = response.data.id;

        uploadedFile.setValue(file);
    }

    /**
     * Marks the file as failed instead of dropping it; saveProfile then goes ahead without waiting
     * and shows a notice.
     */
    private void handleUploadError(ZamaFile file, Throwable error) {
        file.uploadFailed = true;
        uploadedFile.setValue(file);
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void clearUploadRequest(ZamaFile file) {
        file.uploadRequest = null;
        uploadedFile.setValue(file);
    }

    private static void onVideoUploadComplete() {

    }

    /**
     * Clears the user's video URL to an empty string and marks uploadedFile deleted, creating a
     * file when none exists. saveProfile then keeps the cleared URL instead of copying imageUrl.
     */
    private void onVideoDeleted(SingleResponse response) {
        User user = this.user.getValue();

        if (user != null) {
            user.videoUrl = "";
            this.user.postValue(user);
        }

        ZamaFile file = uploadedFile.getValue();

        if (file == null) {
            file = new ZamaFile();
            file.isDeleted = true;
        }

        file.isDeleted = true;
        uploadedFile.setValue(file);
    }

    /**
     * index must lie within the current list or remove throws; the same list instance is changed
     * and republished.
     */
    void removeCoverage(int index) {
        List<City> coverage = coverageAreas.getValue();
        coverage.remove(index);
        coverageAreas.setValue(coverage);
    }

    /**
     * The checks run in order, and each blocking one returns before any request is made: picture
     * still uploading, then video still uploading, then missing coverage. Warnings go out on
     * successMessage, not errorMessage.
     */
    void saveProfile(User user) {
        // With no picture upload in this ViewModel, user.pictureUrl is left as the caller set it.
        if (lastPictureUpload != null) {
            if (!lastPictureUpload.uploadComplete) {
                successMessage.setValue(new ConsumableEvent<>(getApplication().getString(R.string
                        .picture_still_uploading)));
                return;
            }

            user.pictureUrl = lastPictureUpload.imageUrl;
        }

        ZamaFile file = uploadedFile.getValue();

        if (file != null) {
            // A video counts as still uploading only when it is not uploaded, has progress above
            // zero, and is neither deleted nor failed. A deleted or failed file falls through; a
            // failed file's imageUrl replaces user.videoUrl, a deleted one leaves it cleared.
            if (!file.isUploaded() && file.uploadProgress > 0 && !file.isDeleted && !file.uploadFailed) {
                //video is still uploading
                successMessage.setValue(new ConsumableEvent<>(getApplication().getString(R.string.video_still_uploading)));

                return;
            }

            if (!file.isDeleted) user.videoUrl = file.imageUrl;
        }

        // A failed upload only adds a notice here; the save still goes ahead.
        if (file != null && file.uploadFailed) {
            successMessage.setValue(new ConsumableEvent<>(getApplication().getString(R.string.updating_without_video)));
        }

        //handle coverage
        List<City> coverage;

        if (coverageAreas.getValue() == null) {
            coverage = new ArrayList<>();
        } else {
            coverage = coverageAreas.getValue();
        }

        // Example: with coverageRequired true and an empty list, the coverage error is published
        // and no request is sent. With coverageRequired false, the empty list passes and
        // coverageIds is sent empty.
        if (coverageRequired.getValue() != null && coverageRequired.getValue() && coverage.size() < 1) {
            String coverageError = getApplication().getString(R.string.you_must_add_atleast_one_coverage_area);
            coverageErrorMessage.setValue(new ConsumableEvent<>(coverageError));
            return;
        }

        List<Integer> coverageIds = new ArrayList<>();

        // Only ids are sent, so cities loaded with the profile and cities added later are treated
        // the same.
        for (City cityItem : coverage) {
            coverageIds.add(cityItem.id);
        }

        user.coverageIds = coverageIds;

        // Saving toggles loading rather than saving. On success, the user is re-fetched before the
        // success message is shown.
        disposables.add(userRepository.updateProfile(user)
                .doOnSubscribe((subscription) -> showSaveLoading(subscription))
                .doOnSuccess((unused) -> hideSaveLoading(unused))
                .doOnError((error) -> hideSaveLoadingOnError(error))
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe((unused) -> onSaveSucceeded(unused),
                        (error) -> publishSaveError(error)));
    }

    private void onSaveSucceeded(SingleResponse<Object> response) {
        refreshProfile();
    }

    /**
     * Unlike loadProfile, this fetches only the user and does not republish user, states or
     * coverage.
     */
    private void refreshProfile() {
        disposables.add(userRepository.getCurrentUser()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe((subscription) -> showLoadingOnSubscribe(subscription))
                .doOnSuccess((unused) -> hideProfileLoading(unused))
                .doOnError((error) -> hideLoadingOnRefreshError(error))
                .subscribe((singleResponse) -> onProfileRefreshed(singleResponse),
                        (error) -> publishRefreshError(error)));
    }

    /**
     * The success message, stored JSON and profileUpdated are set only after the re-fetch
     * succeeds. If the re-fetch fails, the update request has already succeeded but errorMessage
     * carries the refresh failure.
     */
    private void onProfileRefreshed(SingleResponse<User> singleResponse) {
        String successMessage = getApplication().getString(R.string.profile_updated);
        this.successMessage.setValue(new ConsumableEvent<>(successMessage));
        dataRepository.setCurrentUser(gson.toJson(singleResponse.data));
        profileUpdated.setValue(new ConsumableEvent<>(true));
    }

    private void publishError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void publishPageError(Throwable throwable) {
        pageErrorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * Save failures are published on coverageErrorMessage, the same channel as the
     * missing-coverage error.
     */
    private void publishSaveError(Throwable throwable) {
        coverageErrorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void publishRefreshError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void publishCityError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void publishLoadError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * uploadRequest must still be set, which holds only until the upload completes. The file is
     * marked deleted so saveProfile neither waits for it nor copies its imageUrl.
     */
    void cancelUpload(ZamaFile file) {
        file.uploadRequest.dispose();
        file.isDeleted = true;
        uploadedFile.setValue(file);
    }

    /**
     * LiveData Accessors
     */

    LiveData<User> getUser() {
        return user;
    }

    LiveData<ConsumableEvent<Boolean>> getLoading() {
        return loading;
    }

    LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    LiveData<ConsumableEvent<Boolean>> getSaving() {
        return saving;
    }

    LiveData<List<State>> getStates() {
        return states;
    }

    LiveData<List<City>> getCities() {
        return cities;
    }

    LiveData<List<City>> getCoverageAreas() {
        return coverageAreas;
    }

    LiveData<ConsumableEvent<String>> getPageErrorMessage() {
        return pageErrorMessage;
    }

    LiveData<ConsumableEvent<Boolean>> getRefreshing() {
        return refreshing;
    }

    LiveData<ConsumableEvent<String>> getCoverageErrorMessage() {
        return coverageErrorMessage;
    }

    LiveData<ConsumableEvent<String>> getSuccessMessage() {
        return successMessage;
    }

    LiveData<ConsumableEvent<Boolean>> getProfileUpdated() {
        return profileUpdated;
    }

    LiveData<Boolean> getCoverageRequired() {
        return coverageRequired;
    }

    LiveData<ZamaFile> getUploadedFile() {
        return uploadedFile;
    }

    LiveData<List<String>> getVideoTypes() {
        return videoTypes;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels every request still running, including uploads; any Disposable added
        // afterwards is disposed at once.
        disposables.dispose();
    }
}
