package ng.zama.zama.ui.editprofile;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import b.b.d.e_2;
import b.b.o;

import com.google.a.f_2;

import d.ab;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.common.ApiServiceProvider;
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

/**
 * Holds the edit-profile state as observable fields. Every subscription started here is added to
 * disposables, which is cleared in onCleared.
 */
public class EditProfileViewModel extends AndroidViewModel {
    private final AppPreferences dataRepository;
    private final UserRepository userRepository;
    private final ApiServiceProvider schedulers;
    private final PlacesRepository locationRepository;
    private final f_2 gson;

    private UploadResponse lastPictureUpload;
    private b.b.b.a_2 disposables = new b.b.b.a_2();
    private q<ConsumableEvent<String>> errorMessage = new q<>();
    private q<ConsumableEvent<String>> videoErrorMessage = new q<>();
    private q<ConsumableEvent<String>> coverageErrorMessage = new q<>();
    private q<User> user = new q<>();
    private q<ConsumableEvent<Boolean>> profileUpdated = new q<>();
    private q<ConsumableEvent<Boolean>> loading = new q<>();
    private q<ConsumableEvent<Boolean>> saving = new q<>();
    private q<List<State>> states = new q<>();
    private q<List<City>> cities = new q<>();
    private q<List<String>> specialities = new q<>();
    private q<List<City>> coverageAreas = new q<>();
    private q<ConsumableEvent<Boolean>> refreshing = new q<>();
    private q<Boolean> coverageRequired = new q<>();
    private q<ZamaFile> uploadedFile = new q<>();
    private q<ConsumableEvent<String>> successMessage = new q<>();

    EditProfileViewModel(Application application, AppPreferences dataRepository,
                                UserRepository userRepository, ApiServiceProvider schedulers, PlacesRepository locationRepository,
                                f_2 gson) {
        super(application);

        this.dataRepository = dataRepository;
        this.userRepository = userRepository;
        this.schedulers = schedulers;
        this.locationRepository = locationRepository;
        this.gson = gson;

        //set default values
        coverageAreas.b(new ArrayList<>());
        states.b(new ArrayList<>());
        cities.b(new ArrayList<>());
        // Coverage stays required unless mergeProfileResponses finds a user with no active
        // subscription who is not an agency.
        coverageRequired.b(true);

        // The profile, states and specialities are requested once per ViewModel from the
        // constructor. loadProfile can be called again to retry.
        loadProfile();
    }

    void loadProfile() {
        // All three responses reach mergeProfileResponses in one call. A failure here is published
        // on videoErrorMessage, not errorMessage.
        disposables.a(o.a(userRepository.getProfile(), locationRepository.getStates(),
                        locationRepository.getCountryNames(), this::mergeProfileResponses)
                .b(schedulers.getPrimaryService())
                .a(schedulers.getSecondaryService())
                .a((subscription) -> showProfileLoading(subscription))
                .b((unused) -> hideLoadingAfterLoad(unused))
                .c((throwable) -> hideProfileLoadingOnError(throwable))
                .a((unused) -> onProfileLoaded(unused), (throwable) -> publishVideoError(throwable)));
    }

    /**
     * This publishes the user, coverage, states and specialities itself and returns userResponse
     * untouched, so onProfileLoaded has nothing left to do. userResponse.data and its details must
     * be non-null, or this throws.
     */
    private SingleResponse mergeProfileResponses(SingleResponse<User> userResponse,
                                                 ArrayResponse<State> statesResponse,
                                                 ArrayResponse<String> specialitiesResponse) {
        //copy user details...
        User user = userResponse.data;
        // Details are copied onto the top-level user so the form reads one flat object. agencyName
        // comes from details.name.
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
        this.user.a(user);

        // Only subscribed users and agencies get coverage areas. Everyone else gets
        // coverageRequired false, so saveProfile skips the at-least-one-area check for them.
        if(user.activeSubscription || user.getUserRole()==UserRole.AGENCY) {
            List<City> coverage = new ArrayList<>();

            for(AgentCoverage coverageArea: user.coverageAreas) {
                // Areas that come from the server are flagged existingCoverage; cities added
                // through addCoverage are not flagged.
                coverageArea.location.existingCoverage = true;
                coverage.add(coverageArea.location);
            }

            user.coverage = coverage;
            coverageAreas.a(coverage);
        }else {
            coverageRequired.a(false);
        }

        //Load cities after all data was loaded...
        loadCities(userResponse.data.details.locationId);

        // A name-only hint goes at index 0, so real states start at position 1. For example, 36
        // states from the server give a 37-item list.
        State selectStateHint = new State();
        selectStateHint.name = getApplication().getString(R.string.select_state);
        statesResponse.data.add(0, selectStateHint);
        states.a(statesResponse.data);
        specialities.a(specialitiesResponse.data);

        return userResponse;
    }

    private static void onProfileLoaded(SingleResponse userResponse) {
        //do nothing since things been set in...
        // ...mergeProfileResponses
    }

    /**
     * Ids of zero or below send no request and leave the cities list as it was.
     */
    void loadCities(int stateId) {
        if (stateId <= 0) {
            return;
        }
        // Subscribing raises both refreshing and loading, and success or error lowers both.
        disposables.a(locationRepository.getCities(stateId)
                .a((subscription) -> showRefreshing(subscription))
                .b((unused) -> hideLoadingAndRefreshing(unused))
                .c((error) -> hideLoadingAndRefreshingOnError(error))
                .a(schedulers.getSecondaryService())
                .b(schedulers.getPrimaryService())
                .a((unused) -> postCities(unused), (error) -> publishCityError(error)));
    }

    // asks the server to delete the profile video
    void loadLocations(String search) {
        // The search value is passed unchanged to deleteVideo. On success, onVideoDeleted clears
        // the local video state.
        disposables.a(userRepository.deleteVideo(search)
                .b(schedulers.getPrimaryService())
                .a(schedulers.getSecondaryService())
                .a((subscription) -> showLoading(subscription))
                .b((unused) -> hideLocationLoading(unused))
                .c((throwable) -> hideLoadingOnError(throwable))
                .a((response) -> onVideoDeleted(response),
                        (throwable) -> publishLoadError(throwable)));
    }

    /**
     * Each emitted response is kept by storeUpload. saveProfile refuses to save while the last
     * kept response is not uploadComplete.
     */
    void uploadPicture(UploadPartFactory partFactory, ab body) {
        disposables.a(userRepository.uploadPicture(partFactory, body)
                .b(schedulers.getPrimaryService())
                .a(schedulers.getSecondaryService())
                .b((subscription) -> showSaving(subscription))
                .a(() -> hideSaving())
                .a((error) -> hideSavingOnError(error))
                .a((unused) -> storeUpload(unused),
                        (e_2<Throwable>) (error) -> publishError(error),
                        () -> onPictureUploadComplete()));
    }

    void uploadVideo(ZamaFile file, UploadPartFactory partFactory, ab body) {
        // Progress is reset to 0 before subscribing. saveProfile treats progress 0 as not started,
        // so a file that never reports progress does not block saving.
        file.uploadProgress = 0.0;
        uploadedFile.b(file);

        // Within this upload the same ZamaFile instance is mutated and re-published on every
        // progress, error and completion event.
        b.b.b.b_2 disposable = userRepository.uploadVideo(partFactory, body)
                .b(schedulers.getPrimaryService())
                .a(schedulers.getSecondaryService())
                .b((subscription) -> onVideoUploadSubscribed(subscription))
                .a(() -> onVideoUploadComplete())
                .a((error) -> onVideoUploadError(error))
                .a((unused) -> handleUploadProgress(file, unused),
                        (e_2<Throwable>) (error) -> handleUploadError(file, error),
                        () -> clearUploadRequest(file));

        disposables.a(disposable);
    }

    private static void onVideoUploadSubscribed(org.a.c_2 subscription) {

    }

    private static void onVideoUploadError(Throwable error) {

    }

    private static void onPictureUploadComplete() {

    }

    private void showSaving(org.a.c_2 unused) {
        saving.a(new ConsumableEvent(true));
    }

    private void showSaveLoading(b.b.b.b_2 unused) {
        loading.a(new ConsumableEvent<>(true));
    }

    private void showLoadingOnSubscribe(b.b.b.b_2 unused) {
        loading.a(new ConsumableEvent<>(true));
    }

    private void showLoading(b.b.b.b_2 unused) {
        loading.a(new ConsumableEvent<>(true));
    }

    private void showProfileLoading(b.b.b.b_2 unused) {
        loading.a(new ConsumableEvent<>(true));
    }

    private void showRefreshing(b.b.b.b_2 unused) {
        refreshing.a(new ConsumableEvent<>(true));
        loading.a(new ConsumableEvent<>(true));
    }

    private void hideSaving() {
        saving.a(new ConsumableEvent(false));
    }

    private void hideLoadingAndRefreshing(ArrayResponse<City> unused) {
        refreshing.a(new ConsumableEvent<>(false));
        loading.a(new ConsumableEvent<>(false));
    }

    private void hideLoadingAndRefreshingOnError(Throwable unused) {
        refreshing.a(new ConsumableEvent<>(false));
        loading.a(new ConsumableEvent<>(false));
    }

    private void hideLoadingOnRefreshError(Throwable unused) {
        loading.a(new ConsumableEvent<>(false));
    }


    private void hideSavingOnError(Throwable unused) {
        saving.a(new ConsumableEvent(false));
    }

    private void hideLoadingOnError(Throwable unused) {
        loading.a(new ConsumableEvent<>(false));
    }

    private void hideProfileLoadingOnError(Throwable unused) {
        loading.a(new ConsumableEvent<>(false));
    }

    private void hideSaveLoadingOnError(Throwable unused) {
        loading.a(new ConsumableEvent<>(false));
    }

    private void hideProfileLoading(SingleResponse<User> unused) {
        loading.a(new ConsumableEvent<>(false));
    }

    private void hideLoadingAfterLoad(SingleResponse unused) {
        loading.a(new ConsumableEvent<>(false));
    }

    private void hideLocationLoading(SingleResponse unused) {
        loading.a(new ConsumableEvent<>(false));
    }

    private void hideSaveLoading(SingleResponse<User> unused) {
        loading.a(new ConsumableEvent<>(false));
    }

    /**
     * Same hint scheme as states: a name-only City sits at index 0 ahead of the real cities.
     */
    private void postCities(ArrayResponse<City> response) {
        City selectCityHint = new City();
        selectCityHint.name = getApplication().getString(R.string.select_city);
        response.data.add(0, selectCityHint);
        cities.b(response.data);
    }

    /**
     * A null list is replaced so the first added area still publishes a list. Duplicate cities are
     * not filtered.
     */
    void addCoverage(City city) {
        List<City> coverage = coverageAreas.b();

        if (coverage == null) {
            coverage = new ArrayList<>();
        }

        coverage.add(city);
        coverageAreas.b(coverage);
    }

    private void storeUpload(SingleResponse<UploadResponse> response) {
        g.a.a_2.a(response.data.toString());
        lastPictureUpload = response.data;
    }

    private void handleUploadProgress(ZamaFile file,
                                      SingleResponse<UploadResponse> response) {
        // A server progress of 0.42 is stored as 42.0.
        file.uploadProgress = response.data.progress * 100.0;
        file.imageUrl = response.data.imageUrl;
        file.id = response.data.id;

        uploadedFile.b(file);
    }

    /**
     * The failure is recorded on the file rather than dropping it, so saveProfile can still
     * proceed and warn that it is updating without the video.
     */
    private void handleUploadError(ZamaFile file, Throwable error) {
        file.uploadFailed = true;
        uploadedFile.b(file);
        errorMessage.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void clearUploadRequest(ZamaFile file) {
        file.uploadRequest = null;
        uploadedFile.b(file);
    }

    private static void onVideoUploadComplete() {

    }

    /**
     * Clears the user's videoUrl and marks the current upload deleted. When there is no upload, a
     * new file marked deleted is published instead.
     */
    private void onVideoDeleted(SingleResponse response) {
        User user = this.user.b();

        if (user != null) {
            user.videoUrl = "";
            this.user.a(user);
        }

        ZamaFile file = uploadedFile.b();

        if (file == null) {
            file = new ZamaFile();
            file.isDeleted = true;
        }

        file.isDeleted = true;
        uploadedFile.b(file);
    }

    /**
     * index must be within the current list, or remove throws IndexOutOfBoundsException.
     */
    void removeCoverage(int index) {
        List<City> coverage = coverageAreas.b();
        coverage.remove(index);
        coverageAreas.b(coverage);
    }

    /**
     * Checks run in this order: a picture still uploading, then a video still uploading, then
     * missing coverage. Each returns before any request goes out.
     */
    void saveProfile(User user) {
        if (lastPictureUpload != null) {
            if (!lastPictureUpload.uploadComplete) {
                successMessage.b(new ConsumableEvent<>(getApplication().getString(R.string
                        .picture_still_uploading)));
                return;
            }

            user.pictureUrl = lastPictureUpload.imageUrl;
        }

        ZamaFile file = uploadedFile.b();

        if (file != null) {
            // A video counts as still uploading only when it is not uploaded, has progress above
            // zero, and is neither deleted nor failed. A deleted or failed file falls through, and
            // its imageUrl still replaces user.videoUrl.
            if (!file.isUploaded() && file.uploadProgress > 0 && !file.isDeleted && !file.uploadFailed) {
                //video is still uploading
                successMessage.b(new ConsumableEvent<>(getApplication().getString(R.string.picture_still_uploading)));

                return;
            }

            user.videoUrl = file.imageUrl;
        }

        // A failed video upload does not stop the save; this message is only a warning.
        if (file != null && file.uploadFailed) {
            successMessage.b(new ConsumableEvent<>(getApplication().getString(R.string.updating_without_video)));
        }

        //handle coverage
        List<City> coverage;

        if (coverageAreas.b() == null) {
            coverage = new ArrayList<>();
        } else {
            coverage = coverageAreas.b();
        }

        // A null coverageRequired counts as not required.
        if (coverageRequired.b() != null && coverageRequired.b() && coverage.size() < 1) {
            String coverageError = getApplication().getString(R.string.you_must_add_atleast_one_coverage_area);
            coverageErrorMessage.b(new ConsumableEvent<>(coverageError));
            return;
        }

        // Only city ids are sent; the existingCoverage flag is not.
        List<Integer> coverageIds = new ArrayList<>();

        for (City cityItem : coverage) {
            coverageIds.add(cityItem.id);
        }

        user.coverageIds = coverageIds;

        disposables.a(userRepository.updateProfile(user)
                .a((subscription) -> showSaveLoading(subscription))
                .b((unused) -> hideSaveLoading(unused))
                .c((error) -> hideSaveLoadingOnError(error))
                .a(schedulers.getSecondaryService())
                .b(schedulers.getPrimaryService())
                .a((unused) -> onSaveSucceeded(unused),
                        (error) -> publishSaveError(error)));
    }

    /**
     * After a successful save the profile is fetched again, and that fresh copy, not the update
     * response, becomes the stored current user.
     */
    private void onSaveSucceeded(SingleResponse<User> response) {
        refreshProfile();
    }

    private void refreshProfile() {
        disposables.a(userRepository.getProfile()
                .b(schedulers.getPrimaryService())
                .a(schedulers.getSecondaryService())
                .a((subscription) -> showLoadingOnSubscribe(subscription))
                .b((unused) -> hideProfileLoading(unused))
                .c((error) -> hideLoadingOnRefreshError(error))
                .a((singleResponse) -> onProfileRefreshed(singleResponse),
                        (error) -> publishRefreshError(error)));
    }

    private void onProfileRefreshed(SingleResponse<User> singleResponse) {
        String successMessage = getApplication().getString(R.string.profile_updated);
        this.successMessage.b(new ConsumableEvent<>(successMessage));
        // The user is stored before profileUpdated fires, so anything reacting to that event reads
        // the new data.
        dataRepository.setCurrentUser(gson.a(singleResponse.data));
        profileUpdated.b(new ConsumableEvent<>(true));
    }

    private void publishError(Throwable throwable) {
        errorMessage.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void publishVideoError(Throwable throwable) {
        videoErrorMessage.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * Save failures share coverageErrorMessage with the missing-coverage error.
     */
    private void publishSaveError(Throwable throwable) {
        coverageErrorMessage.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void publishRefreshError(Throwable throwable) {
        errorMessage.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void publishCityError(Throwable throwable) {
        errorMessage.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void publishLoadError(Throwable throwable) {
        errorMessage.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * file.uploadRequest must be non-null here. clearUploadRequest nulls it once an upload
     * completes, so calling this afterwards throws NullPointerException.
     */
    void cancelUpload(ZamaFile file) {
        file.uploadRequest.a();
        file.isDeleted = true;
        uploadedFile.b(file);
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

    LiveData<ConsumableEvent<String>> getVideoErrorMessage() {
        return videoErrorMessage;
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

    LiveData<List<String>> getSpecialities() {
        return specialities;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs when the ViewModel is discarded. disposables holds every subscription started in
        // this class.
        disposables.c();
    }
}
