/*
 * Backs a multi-section screen for creating or editing a property listing. It holds one shared
 * CreatePropertyForm, plus the lookup lists, the picture list and the one-shot events the screen
 * observes. loadProperty zips the lookup requests into those LiveData fields, adding the stored
 * property when the id is positive, and each section is then checked by a validate method that
 * writes it into the form. The location check may geocode the address and keep the result in
 * latLng, which saveDraftIfValid and validateAndSubmit copy into the form before sending it.
 * Pictures upload by list index and are only marked deleted, so indexes stay fixed, and both save
 * paths filter that list by each file's flags and id.
 */
package ng.zama.zama.ui.addeditproperty;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;

import okhttp3.RequestBody;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.common.UploadPartFactory;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.GeoCodeResult;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.dto.PropertyDraft;
import ng.zama.zama.data.dto.PropertyType;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.data.dto.UploadResponse;
import ng.zama.zama.data.dto.ZamaFile;
import ng.zama.zama.data.model.CreatePropertyForm;
import ng.zama.zama.data.model.PropertyStatus;
import ng.zama.zama.data.provider.PlacesRepository;
import ng.zama.zama.data.provider.PropertyRepository;

/**
 * setStates, setCities, setPropertyTypes, setPropertySubtypes and addDefaultOption publish their
 * lists with a placeholder at index 0, while amenities and propertyFeatures are posted as
 * received.
 */
public class AddEditPropertyViewModel extends AndroidViewModel {
    /**
     * Every section writes into this single form, which the constructor seeds with an empty form
     * so later getValue calls find one.
     */
    private MutableLiveData<CreatePropertyForm> propertyForm = new MutableLiveData<>();
    private MutableLiveData<List<State>> states = new MutableLiveData<>();
    private MutableLiveData<List<City>> cities = new MutableLiveData<>();
    private MutableLiveData<List<PropertyType>> propertyTypes = new MutableLiveData<>();
    private MutableLiveData<List<NameIdModel>> subtypes = new MutableLiveData<>();
    private MutableLiveData<List<NameIdModel>> purposes = new MutableLiveData<>();
    private MutableLiveData<List<NameIdModel>> amenities = new MutableLiveData<>();
    private MutableLiveData<List<NameIdModel>> flooring = new MutableLiveData<>();
    private MutableLiveData<List<NameIdModel>> currencies = new MutableLiveData<>();
    private MutableLiveData<List<NameIdModel>> placeTypes = new MutableLiveData<>();
    private MutableLiveData<List<NameIdModel>> propertyFeatures = new MutableLiveData<>();
    /**
     * Entries are mutated in place and the same list is republished. A removed picture stays in
     * the list with isDeleted set, so the index passed to uploadPicture keeps pointing at the same
     * entry.
     */
    private MutableLiveData<List<ZamaFile>> pictures = new MutableLiveData<>();
    /**
     * This is the busy flag for the current request. saveDraftIfValid peeks it without consuming
     * the event, to refuse a save while any request shown here is running.
     */
    private MutableLiveData<ConsumableEvent<Boolean>> loadingState = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> errorMessage = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> locationError = new MutableLiveData<>();

    private MutableLiveData<ConsumableEvent<String>> typeDetailError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> descriptionError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> pricingError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> pictureError = new MutableLiveData<>();

    private MutableLiveData<ConsumableEvent<Boolean>> geocodeFailure = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<LatLng>> latLngResult = new MutableLiveData<>();

    /**
     * Fires when a section is accepted: from the validate methods, from updateForm, and when a
     * location resolves to usable coordinates.
     */
    private MutableLiveData<ConsumableEvent<Boolean>> saveSuccess = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Boolean>> formReady = new MutableLiveData<>();

    private MutableLiveData<Boolean> subscriptionInactive = new MutableLiveData<>();

    /**
     * Holds the index of the picture whose upload just progressed or failed, so a single row can
     * be refreshed.
     */
    private MutableLiveData<ConsumableEvent<Integer>> uploadIndex = new MutableLiveData<>();

    /**
     * Every request started here goes into this set. onCleared clears it, and deletePicture
     * removes a pending upload from it, which in RxJava 2 also disposes that upload.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Coordinates for the location section come from setLatLng, from a ROOFTOP geocode match or
     * from a loaded property. They are copied into the form before a draft save or a submit.
     */
    private LatLng latLng;

    private MutableLiveData<ConsumableEvent<String>> loadError = new MutableLiveData<>();

    private MutableLiveData<ConsumableEvent<String>> submitError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> successMessage = new MutableLiveData<>();

    private final PlacesRepository locationApi;
    private final PropertyRepository repository;
    private final SchedulerProvider schedulers;
    private final AppPreferences session;

    public AddEditPropertyViewModel(Application application,
                                    PlacesRepository locationApi,
                                    PropertyRepository repository,
                                    SchedulerProvider schedulers,
                                    AppPreferences session) {
        super(application);
        this.locationApi = locationApi;
        this.repository = repository;
        this.schedulers = schedulers;
        this.session = session;

        // Seeds the form and the lists that methods here read through getValue without a null
        // check, such as states in loadProperty and pictures in addPicture and uploadPicture.
        propertyForm.setValue(CreatePropertyForm.getEmptyForm());
        cities.setValue(new ArrayList<>());
        states.setValue(new ArrayList<>());
        propertyTypes.setValue(new ArrayList<>());
        subtypes.setValue(new ArrayList<>());
        purposes.setValue(new ArrayList<>());
        amenities.setValue(new ArrayList<>());
        flooring.setValue(new ArrayList<>());
        currencies.setValue(new ArrayList<>());
        placeTypes.setValue(new ArrayList<>());
        pictures.setValue(new ArrayList<>());

        // The subscription flag is read once from the stored user, so it does not follow later
        // changes.
        subscriptionInactive.setValue(!session.getCurrentUser().activeSubscription);
    }

    /**
     * On a valid location, coordinates are reused only if latLng is set with both parts non-zero
     * and the new location prints the same as the stored one. Otherwise the city, state and
     * country are geocoded. For example, changing only the city makes the two strings differ and
     * starts a new geocode.
     */
    void validateLocation(CreatePropertyForm.PropertyLocation location) {
        String error = location.validate(getApplication());
        if (StringUtils.isNullOrEmpty(error)) {

            final CreatePropertyForm.PropertyLocation propertyLocation = propertyForm.getValue().getPropertyLocation();

            Timber.d("%s \n  %s", location.toString(), propertyLocation.toString());

            // The comparison runs before the form is updated below, so the new input is checked
            // against the previously saved location.
            if (latLng != null && latLng.latitude != 0.0 && latLng.longitude != 0.0 &&
                    location.toString().equals(propertyLocation.toString())) {
                saveSuccess.setValue(new ConsumableEvent<>(true));
            } else {
                // Geocoding is asynchronous, so saveSuccess, latLngResult or geocodeFailure fires
                // later from handleGeocodeResult.
                geocodeAddress(location.getCity().name + ", " +
                        location.getState().name + ", " + location.country);
            }
            CreatePropertyForm form = propertyForm.getValue();
            form.setPropertyLocation(location);
            propertyForm.setValue(form);
        }

        // This event is posted on success as well, carrying the null or empty validation result.
        locationError.setValue(new ConsumableEvent<>(error));
    }

    /**
     * Works like validateLocation without geocoding: a valid section is stored in the form and
     * saveSuccess fires at once.
     */
    void validateDescription(CreatePropertyForm.PropertyDescription description) {
        String error = description.validate(getApplication());
        if (StringUtils.isNullOrEmpty(error)) {
            CreatePropertyForm form = propertyForm.getValue();
            if (form != null) {
                form.setPropertyDescription(description);
            }
            propertyForm.setValue(form);
            saveSuccess.setValue(new ConsumableEvent<>(true));
        }

        descriptionError.setValue(new ConsumableEvent<>(error));
    }

    /**
     * The type detail section is stored under the same rule as validateDescription.
     */
    void validateTypeDetail(CreatePropertyForm.PropertyTypeDetail typeDetail) {
        String error = typeDetail.validate(getApplication());
        if (StringUtils.isNullOrEmpty(error)) {
            CreatePropertyForm form = propertyForm.getValue();
            if (form != null) {
                form.setPropertyTypeDetail(typeDetail);
            }
            propertyForm.setValue(form);
            saveSuccess.setValue(new ConsumableEvent<>(true));
        }

        typeDetailError.setValue(new ConsumableEvent<>(error));
    }

    /**
     * Pricing follows the same rule. An invalid section leaves the form untouched and only posts
     * the error.
     */
    void validatePricing(CreatePropertyForm.PropertyPricing pricing) {
        String error = pricing.validate(getApplication());
        if (StringUtils.isNullOrEmpty(error)) {
            CreatePropertyForm form = propertyForm.getValue();
            if (form != null) {
                form.setPropertyPricing(pricing);
            }
            propertyForm.setValue(form);
            saveSuccess.setValue(new ConsumableEvent<>(true));
        }

        pricingError.setValue(new ConsumableEvent<>(error));
    }

    /**
     * Replaces the form without firing any event. updateForm also signals saveSuccess, and
     * markFormReady signals formReady.
     */
    public void setForm(CreatePropertyForm form) {
        this.propertyForm.setValue(form);
    }

    /**
     * Writes progress, the server id and the image URL into entry i of the picture list captured
     * here. The callbacks keep writing to this list instance even if pictures later holds another
     * list. The stream may emit several times, and each emission republishes the list. Completion
     * clears the stored request, and an error flags the entry as failed.
     */
    void uploadPicture(UploadPartFactory partFactory, RequestBody body, int i) {
        List<ZamaFile> list = pictures.getValue();

        Disposable upload = repository.uploadImage(partFactory, body).subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread()).doOnSubscribe(subscription -> ignoreSubscription(subscription))
                .doOnComplete(() -> doNothing()).doOnError(AddEditPropertyViewModel::ignoreError)
                .subscribe(singleResponse -> updateUploadProgress(list, i, singleResponse),
                        throwable -> markUploadFailed(list, i, throwable),
                        () -> clearUploadRequest(list, i));

        // The request is stored on the entry so deletePicture can cancel an unfinished upload, and
        // added to disposables so onCleared ends it too.
        list.get(i).uploadRequest = upload;
        this.disposables.add(upload);
    }

    /**
     * Clearing the flag lets validateAndSubmit accept the entry again, but either save path still
     * needs its id above zero.
     */
    void clearPictureFailure(int adapterPosition) {
        List<ZamaFile> list = pictures.getValue();
        list.get(adapterPosition).uploadFailed = false;
        pictures.setValue(list);
    }

    /**
     * A null form keeps the current one, and formReady fires in both cases.
     */
    void markFormReady(CreatePropertyForm form) {
        if (form != null) {
            propertyForm.setValue(form);
        }
        formReady.setValue(new ConsumableEvent<>(true));
    }

    public LiveData<CreatePropertyForm> getForm() {
        return propertyForm;
    }


    /**
     * The doOn hooks sit before observeOn and may run on the io scheduler, so they use postValue.
     * The subscribe callbacks run on the main thread and use setValue. Every request in this class
     * uses the same layout.
     */
    void loadCities(int id) {
        disposables.add(locationApi.getCitiesForUser(id)
                .doOnSubscribe(this::showProgress)
                .doOnSuccess(this::hideCityLoading)
                .doOnError(this::hideCityError)
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(this::setCities, this::postCityError));
    }

    /**
     * A draft is saved once the location section alone is valid. Nothing happens while
     * loadingState holds true.
     */
    void saveDraftIfValid(long propertyID) {
        if (loadingState.getValue() != null && loadingState.getValue().peekContent()) {
            return;
        }

        final CreatePropertyForm form = propertyForm.getValue();

        // Coordinates go into the form only when known, so a draft may be saved before any
        // geocoding.
        if (latLng != null) {
            form.getPropertyLocation().latitude = latLng.latitude;
            form.getPropertyLocation().longitude = latLng.longitude;
        }

        if (!StringUtils.isNullOrEmpty(form.getPropertyLocation().validate(getApplication()))) {
            String error = getApplication().getString(R.string.you_must_complete_atleat_a_section_to_save_draft);
            errorMessage.setValue(new ConsumableEvent<>(error));
            return;
        }

        final List<ZamaFile> files = pictures.getValue();
        final List<ZamaFile> toSave = new ArrayList<>();

        // Deleted and failed pictures are skipped, and every other entry must already have a
        // server id. With entries deleted, failed, id 42, id 0, the loop reaches the id 0 entry,
        // posts the upload-wait message and saves nothing. Without that last entry, only 42 is
        // saved.
        for (int i = 0; i < files.size(); i++) {
            final ZamaFile zamaFile = files.get(i);
            if (!zamaFile.isDeleted && !zamaFile.uploadFailed) {
                if (zamaFile.id <= 0) {
                    errorMessage.setValue(new ConsumableEvent<>(getApplication().getString(R.string.please_allow_all_files_to_upload)));
                    return;
                } else {
                    toSave.add(zamaFile);
                }
            }
        }

        form.setPropertyPictures(toSave);

        propertyForm.setValue(form);
        saveDraft(propertyID);
    }

    /**
     * Unlike a draft, a submit needs latLng set, rejects any live picture whose upload failed, and
     * needs at least one picture. For example, id 7 plus a deleted entry submits only 7, while id
     * 7 plus a failed entry posts pictureError and stops.
     */
    void validateAndSubmit() {
        final CreatePropertyForm form = propertyForm.getValue();
        form.getPropertyLocation().latitude = latLng.latitude;
        form.getPropertyLocation().longitude = latLng.longitude;

        final List<ZamaFile> files = pictures.getValue();
        final List<ZamaFile> toSubmit = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            final ZamaFile zamaFile = files.get(i);
            // A failed entry stops submission before the id check, so the upload failure is
            // reported rather than the wait message.
            if (!zamaFile.isDeleted && zamaFile.uploadFailed) {
                pictureError.setValue(new ConsumableEvent<>(getApplication().getString(R.string.one_or_more_picture_upload_fail_message)));
                return;
            }
            if (!zamaFile.isDeleted) {
                if (zamaFile.id <= 0) {
                    errorMessage.setValue(new ConsumableEvent<>(getApplication().getString(R.string.please_allow_all_files_to_upload)));
                    return;
                }
                toSubmit.add(zamaFile);
            }
        }

        // Reached when the list is empty or every entry is deleted.
        if (toSubmit.size() <= 0) {
            pictureError.setValue(new ConsumableEvent<>(getApplication().getString(R.string.you_must_upload_atleast_one_picture)));
            return;
        }

        form.setPropertyPictures(toSubmit);

        propertyForm.setValue(form);
        submitProperty();
    }

    /**
     * Loading runs only while states is still the empty list seeded in the constructor. A
     * successful load always adds at least the placeholder state, so later calls do nothing, while
     * a failed load leaves states empty and a new call retries.
     */
    void loadProperty(long propertyId, boolean shouldLoadAsDraft) {
        if (states.getValue().size() > 0) return;

        // The busy flag covers the whole zip. Any single failing source fails it and reaches
        // postLoadError.
        disposables.add(buildLookupSingle(propertyId, shouldLoadAsDraft)
                .doOnSubscribe(this::showPropertyLoading)
                .doOnSuccess(this::hideProgress)
                .doOnError(this::hideLoadError)
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(result -> ignoreResult(result), this::postLoadError));
    }

    /**
     * Sends the form with draft status. The shared form keeps its own status, which submitProperty
     * reads later, so an edited listing is still updated if it is submitted after a draft.
     */
    private void saveDraft(long propertyID) {
        CreatePropertyForm form = propertyForm.getValue();

        PropertyDraft draft = new PropertyDraft();
        draft.draft = form.toPropertyDto();
        draft.draft.status = PropertyStatus.DRAFT.getVal();
        // draft.id is the propertyID the caller passes in, not a field read from the form.
        draft.id = propertyID;

        disposables.add(repository.saveDraft(draft)
                .doOnSubscribe(this::showSaveLoading)
                .doOnSuccess(this::hideDraftLoading)
                .doOnError(this::hideProgressOnError)
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(this::postSuccessMessage, this::postSubmitError));
    }

    /**
     * Entries are addressed by their position in this list in uploadPicture, deletePicture and
     * clearPictureFailure.
     */
    void addPicture(ZamaFile blankFile) {
        List<ZamaFile> list = pictures.getValue();
        list.add(blankFile);
        pictures.setValue(list);
    }

    /**
     * markGeocodeFailed and postGeocodeError both receive a request error, so a failure raises
     * geocodeFailure and also posts a message.
     */
    private void geocodeAddress(String address) {
        disposables.add(locationApi.searchPlaces(address)
                .doOnSubscribe(this::showGeocodeLoading)
                .doOnSuccess(this::hideGeocodeLoading)
                .doOnError(this::markGeocodeFailed)
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(this::handleGeocodeResult, this::postGeocodeError));
    }

    /**
     * A value set here is reused by validateLocation while the location is unchanged, and both
     * save paths copy it into the form.
     */
    void setLatLng(LatLng latLng) {
        Timber.d("latlng is " + latLng);
        this.latLng = latLng;
    }

    /**
     * Changes the response list by inserting a placeholder with no id at index 0, so the first
     * real city sits at index 1.
     */
    private void setCities(ArrayResponse<City> response) {
        City city = new City();
        city.name = getApplication().getString(R.string.select_city);
        response.data.add(0, city);
        cities.setValue(response.data);
    }

    void updateForm(CreatePropertyForm form) {
        propertyForm.setValue(form);
        saveSuccess.setValue(new ConsumableEvent<>(true));
    }

    LiveData<List<City>> getCities() {
        return cities;
    }

    /**
     * Marks the picture deleted instead of removing it, so positions stay stable for uploads that
     * write by index. A picture with no id yet and an upload still stored has that upload dropped.
     * Any other picture is passed to deleteImage with its id, and a failure is only logged.
     */
    void deletePicture(int adapterPosition) {
        List<ZamaFile> list = pictures.getValue();
        // The flag is set and published before any request, so the row changes at once whatever
        // the delete call returns.
        list.get(adapterPosition).isDeleted = true;
        pictures.setValue(list);

        final ZamaFile file = list.get(adapterPosition);
        // uploadRequest is cleared only on completion, so a non-null value without an id means the
        // upload never completed.
        if (file.id <= 0 && file.uploadRequest != null) {
            disposables.remove(file.uploadRequest);
        } else {
            disposables.add(repository.deleteImage(list.get(adapterPosition).id)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(AddEditPropertyViewModel::ignoreResponse, AddEditPropertyViewModel::logImageDeleteError));
        }
    }

    LiveData<List<State>> getStates() {
        return states;
    }

    MutableLiveData<List<PropertyType>> getPropertyTypes() {
        return propertyTypes;
    }

    MutableLiveData<List<NameIdModel>> getSubtypes() {
        return subtypes;
    }

    MutableLiveData<List<NameIdModel>> getPurposes() {
        return purposes;
    }

    LiveData<ConsumableEvent<Boolean>> getLoadingState() {
        return loadingState;
    }

    LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    LiveData<ConsumableEvent<Boolean>> getGeocodeFailure() {
        return geocodeFailure;
    }

    LiveData<ConsumableEvent<String>> getLocationError() {
        return locationError;
    }

    LiveData<List<NameIdModel>> getFlooring() {
        return flooring;
    }

    LiveData<List<NameIdModel>> getAmenities() {
        return amenities;
    }

    LiveData<List<NameIdModel>> getCurrencies() {
        return currencies;
    }

    LiveData<ConsumableEvent<String>> getDescriptionError() {
        return descriptionError;
    }

    LiveData<List<NameIdModel>> getPropertyFeatures() {
        return propertyFeatures;
    }

    LiveData<List<NameIdModel>> getPlaceTypes() {
        return placeTypes;
    }

    LiveData<ConsumableEvent<String>> getLoadError() {
        return loadError;
    }

    LiveData<ConsumableEvent<Boolean>> getSaveSuccess() {
        return saveSuccess;
    }

    LiveData<ConsumableEvent<Boolean>> getFormReady() {
        return formReady;
    }

    LiveData<ConsumableEvent<String>> getTypeDetailError() {
        return typeDetailError;
    }

    LiveData<ConsumableEvent<String>> getPricingError() {
        return pricingError;
    }

    LiveData<List<ZamaFile>> getPictures() {
        return pictures;
    }

    LiveData<ConsumableEvent<Integer>> getUploadIndex() {
        return uploadIndex;
    }

    LiveData<ConsumableEvent<String>> getPictureError() {
        return pictureError;
    }

    LiveData<ConsumableEvent<String>> getSubmitError() {
        return submitError;
    }

    LiveData<ConsumableEvent<String>> getSuccessMessage() {
        return successMessage;
    }

    LiveData<ConsumableEvent<LatLng>> getLatLngResult() {
        return latLngResult;
    }

    LiveData<Boolean> getSubscriptionInactive() {
        return subscriptionInactive;
    }

    void loadSubtypes(int typeId) {
        disposables.add(repository.getPropertySubTypes(typeId)
                .doOnSubscribe(this::showSubtypesLoading)
                .doOnSuccess(this::hideSubtypesLoading)
                .doOnError(this::hideSubtypesError)
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(this::setPropertySubtypes, this::postSubtypesError));
    }

    /**
     * Combiner for a new listing, run once all eight sources succeed. It may run off the main
     * thread, hence postValue throughout. Every list except amenities and features gets a
     * placeholder at index 0, and the returned value is ignored.
     */
    private Object applyNewPropertyLookups(ArrayResponse<State> stateList,
                                           ArrayResponse<PropertyType> propertyTypeList,
                                           ArrayResponse<NameIdModel> purposesList,
                                           ArrayResponse<NameIdModel> amenitiesList,
                                           ArrayResponse<NameIdModel> furnishingList,
                                           ArrayResponse<NameIdModel> currencyList,
                                           ArrayResponse<NameIdModel> placeTypeList,
                                           ArrayResponse<NameIdModel> propertyFeatureList) {
        // State option
        setStates(stateList.data);
        setPropertyTypes(propertyTypeList.data);
        addDefaultOption(purposesList.data, purposes, getApplication().getString(R.string.select_property_purpose));
        amenities.postValue(amenitiesList.data);
        addDefaultOption(currencyList.data, currencies, getApplication().getString(R.string.select_currency_type));
        addDefaultOption(furnishingList.data, flooring, getApplication().getString(R.string.select_flooring));
        addDefaultOption(placeTypeList.data, placeTypes, getApplication().getString(R.string.select_type_of_place));
        propertyFeatures.postValue(propertyFeatureList.data);

        return true;
    }

    /**
     * Combiner for an existing listing. Besides the same lookup lists, it builds the form from the
     * fetched property and sets draftId when loading as a draft. It also restores latLng and the
     * pictures from the property.
     */
    private Object applyEditPropertyData(boolean shouldLoadAsDraft,
                                         long propertyId,
                                         ArrayResponse<State> stateList,
                                         ArrayResponse<PropertyType> propertyTypeList,
                                         SingleResponse<Property> singleResponse,
                                         ArrayResponse<NameIdModel> purposesList,
                                         ArrayResponse<NameIdModel> amenitiesList,
                                         ArrayResponse<NameIdModel> furnishingList,
                                         ArrayResponse<NameIdModel> currencyList,
                                         ArrayResponse<NameIdModel> placeTypeList,
                                         ArrayResponse<NameIdModel> propertyFeatureList) {
        // State option
        setStates(stateList.data);
        setPropertyTypes(propertyTypeList.data);
        addDefaultOption(purposesList.data, purposes, getApplication().getString(R.string.select_property_purpose));
        amenities.postValue(amenitiesList.data);

        addDefaultOption(furnishingList.data, flooring, getApplication().getString(R.string.select_flooring));
        addDefaultOption(currencyList.data, currencies, getApplication().getString(R.string.select_currency_type));
        addDefaultOption(placeTypeList.data, placeTypes, getApplication().getString(R.string.select_type_of_place));
        propertyFeatures.postValue(propertyFeatureList.data);

        final CreatePropertyForm propertyForm = CreatePropertyForm.fromPropertyDto(singleResponse.data);

        if (shouldLoadAsDraft) {
            propertyForm.draftId = propertyId;
        }

        this.propertyForm.postValue(propertyForm);
        // Coordinates of 0.0 restored here count as missing in validateLocation, which then
        // geocodes again.
        latLng = new LatLng(propertyForm.getPropertyLocation().latitude, propertyForm.getPropertyLocation().longitude);
        pictures.postValue(propertyForm.getPropertyPictures());

        Timber.d(propertyForm.getPropertyPictures().toString());
        return states;
    }

    /**
     * The placeholder uses id 0, which tells it apart from a real type.
     */
    private void setPropertyTypes(List<PropertyType> data) {
        data.add(0, new PropertyType(0, getApplication().getString(R.string.select_property_type)));
        propertyTypes.postValue(data);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes every request still running, including uploads and geocoding, so their
        // callbacks stop after the view model ends.
        disposables.clear();
    }

    /**
     * Each request pairs a show handler on subscribe with hide handlers on success and on error,
     * all writing loadingState.
     */
    private void showPropertyLoading(Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void hideLoadError(Throwable throwable) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    /**
     * Load failures go to loadError, not errorMessage, with text read from the error body. Upload
     * and submit errors use getErrorMessage instead.
     */
    private void postLoadError(Throwable throwable) {
        loadError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessageFromBody(throwable)));
    }

    private void hideDraftLoading(SingleResponse<Object> singleResponse) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void showSaveLoading(Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void hideCityError(Throwable throwable) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void postCityError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessageFromBody(throwable)));
    }

    private void hideSubtypesError(Throwable throwable) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void postSubtypesError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessageFromBody(throwable)));
    }

    private void hideCityLoading(ArrayResponse<City> listArrayResponse) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void showSubtypesLoading(Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void postGeocodeError(Throwable throwable) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessageFromBody(throwable)));
    }

    private void hideGeocodeLoading(ArrayResponse<GeoCodeResult> listArrayResponse) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void showGeocodeLoading(Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    /**
     * Runs on a request error before postGeocodeError. It clears the busy flag because
     * hideGeocodeLoading runs only on success.
     */
    private void markGeocodeFailed(Throwable throwable) {
        geocodeFailure.postValue(new ConsumableEvent<>(true));
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    /**
     * Only the first result is used. ROOFTOP precision is accepted directly: latLng is stored and
     * the step counts as saved. Any other precision is only offered through latLngResult, where a
     * local variable shadows the field, so latLng is unchanged until setLatLng runs. A null or
     * empty list raises geocodeFailure.
     */
    private void handleGeocodeResult(ArrayResponse<GeoCodeResult> response) {
        if (response.data == null || response.data.size() < 1) {
            geocodeFailure.setValue(new ConsumableEvent<>(true));
        } else if ("ROOFTOP".equalsIgnoreCase(response.data.get(0).geometry.locationType)) {
            GeoCodeResult.GeocodeLocation location = response.data.get(0).geometry.location;
            latLng = new LatLng(location.latitude, location.longitude);
            Timber.d("latlng is " + latLng);
            // Success
            saveSuccess.setValue(new ConsumableEvent<>(true));
        } else {
            GeoCodeResult.GeocodeLocation location = response.data.get(0).geometry.location;
            LatLng latLng = new LatLng(location.latitude, location.longitude);
            latLngResult.setValue(new ConsumableEvent<>(latLng));
        }
    }

    /**
     * A propertyId of zero or less means a new listing, and eight lookup requests are zipped.
     * Otherwise the property is fetched as the third source with shouldLoadAsDraft passed to the
     * repository, and the lambda passes the nine results on by position.
     */
    private Single<Object> buildLookupSingle(long propertyId, boolean shouldLoadAsDraft) {
        if (propertyId <= 0) {
            return Single.zip(locationApi.getStates(), repository.getPropertyTypes(),
                    repository.getPropertyPurposes(), repository.getParkingOptions(), repository.getFloorTypes(),
                    repository.getCurrencies(), repository.getLandmarks(), repository.getFeaturesAndAmenities(),
                    this::applyNewPropertyLookups);
        }

        return Single.zip(locationApi.getStates(), repository.getPropertyTypes(), repository.getPropertyDetails(propertyId, shouldLoadAsDraft),
                repository.getPropertyPurposes(), repository.getParkingOptions(), repository.getFloorTypes(),
                repository.getCurrencies(), repository.getLandmarks(), repository.getFeaturesAndAmenities(),
                (states, propertyTypes, property, categories, amenities, furnishings, listingTypes, buildingTypes, sizeUnits)
                        -> applyEditPropertyData(shouldLoadAsDraft, propertyId, states, propertyTypes, property, categories,
                        amenities, furnishings, listingTypes, buildingTypes, sizeUnits));
    }

    private void setStates(List<State> states) {
        State state = new State();
        state.name = getApplication().getString(R.string.select_state);
        states.add(0, state);
        this.states.postValue(states);
    }

    /**
     * The given list is changed in place. The placeholder has only a name, so its id keeps the
     * field default.
     */
    private void addDefaultOption(List<NameIdModel> options, MutableLiveData<List<NameIdModel>> liveData,
                                  String defaultItem) {
        NameIdModel model = new NameIdModel();
        model.name = defaultItem;
        options.add(0, model);
        liveData.postValue(options);
    }

    private void setPropertySubtypes(ArrayResponse<NameIdModel> listArrayResponse) {
        NameIdModel subtype = new NameIdModel();
        subtype.name = getApplication().getString(R.string.select_property_subtype);
        listArrayResponse.data.add(0, subtype);
        subtypes.setValue(listArrayResponse.data);
    }

    private void hideSubtypesLoading(ArrayResponse<NameIdModel> listArrayResponse) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    /**
     * Called only on normal completion, so after an error the request stays stored on the entry.
     */
    private static void clearUploadRequest(List<ZamaFile> list, int position) {
        list.get(position).uploadRequest = null;
    }

    /**
     * The flag makes saveDraftIfValid skip the entry and validateAndSubmit reject it. The reason
     * is reported through errorMessage.
     */
    private void markUploadFailed(List<ZamaFile> list, int i, Throwable throwable) {
        list.get(i).uploadFailed = true;

        pictures.setValue(list);
        uploadIndex.setValue(new ConsumableEvent<>(i));
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * Progress is scaled to a percentage, so 0.45 becomes 45.0. Both save paths accept the entry
     * once the id copied here is above zero.
     */
    private void updateUploadProgress(List<ZamaFile> list, int i, SingleResponse<UploadResponse> singleResponse) {
        list.get(i).uploadProgress = singleResponse.data.progress * 100.0;
        list.get(i).imageUrl = singleResponse.data.imageUrl;
        list.get(i).id = singleResponse.data.id;
        pictures.setValue(list);
        uploadIndex.setValue(new ConsumableEvent<>(i));
    }

    private static void ignoreError(Throwable throwable) {
    }

    private static void ignoreResponse(SingleResponse<Object> singleResponse) {
    }

    /**
     * Both the message and the exception are recorded, and the entry keeps its isDeleted flag.
     */
    private static void logImageDeleteError(Throwable throwable) {
        Crashlytics.log("Error while deleting image: " + ResponseUtils.getErrorMessage(throwable));
        Crashlytics.logException(throwable);
    }

    private static void ignoreSubscription(org.reactivestreams.Subscription subscription) {
    }

    private static void ignoreResult(Object result) {
    }

    private void showProgress(Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void hideProgress(Object success) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void hideProgressOnError(Throwable throwable) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void postSubmitError(Throwable throwable) {
        submitError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postSubmitFailure(Throwable throwable) {
        submitError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void hideSubmitError(Throwable throwable) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void showSubmitLoading(Disposable disposable) {
        loadingState.postValue(new ConsumableEvent<>(true));
    }

    private void hideSubmitLoading(SingleResponse<Object> response) {
        loadingState.postValue(new ConsumableEvent<>(false));
    }

    private void postSubmitMessage(SingleResponse<Object> response) {
        successMessage.setValue(new ConsumableEvent<>(response.message));
    }

    private void postSuccessMessage(SingleResponse<Object> singleResponse) {
        successMessage.setValue(new ConsumableEvent<>(singleResponse.message));
    }

    /**
     * A form loaded from a draft has its id reset to 0 before publishing, and other forms keep
     * their id. The status is then set to published on the shared form itself.
     */
    private void submitProperty() {
        CreatePropertyForm form = propertyForm.getValue();

        if (PropertyStatus.typeFromVal(form.status) == PropertyStatus.DRAFT) {
            form.id = 0L;
        }

        form.status = PropertyStatus.PUBLISHED.getVal();

        disposables.add(repository.saveProperty(form.toPropertyDto())
                .doOnSubscribe(this::showSubmitLoading)
                .doOnSuccess(this::hideSubmitLoading)
                .doOnError(this::hideSubmitError)
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(this::postSubmitMessage, this::postSubmitFailure));
    }

    private static void doNothing() {
    }
}
