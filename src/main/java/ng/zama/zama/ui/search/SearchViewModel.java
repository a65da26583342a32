/*
 * Drives a property search screen: search text, map bounds, the user's location and filter choices
 * each lead to loadProperties, which rebuilds one parameter map and asks the property repository
 * for one page. Search text goes through a places search and then a place-details lookup, and the
 * address parts found become addressParams; every empty result or failure in that chain falls back
 * to a search by the raw text. Each returned property is marked against the stored favorites, then
 * appended to the list for later pages or replaces it on page 1, where the map markers and the
 * camera are also set. currentPage and lastPage are shared by loadNextPage, the loading handlers
 * and extractProperties, so callers set the page before calling loadProperties. Filter form
 * options, cities and subtypes load separately into their own LiveData, each list with a
 * placeholder at index 0.
 */
package ng.zama.zama.ui.search;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.Constants;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.LocationTracker;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.AgentType;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.GeoCodeResult;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.dto.PropertySearch;
import ng.zama.zama.data.dto.PropertyType;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.data.model.FilterFormData;
import ng.zama.zama.data.model.PropertyFilter;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.PlacesRepository;
import ng.zama.zama.data.provider.PropertyRepository;
import ng.zama.zama.data.source.local.entity.Favorite;

/**
 * Holds the search state (filter, address parameters, map bounds, paging) and exposes it as
 * LiveData. Every subscription observes on the secondary (main-thread) scheduler before its result handler runs,
 * because the handlers call setValue.
 */
public class SearchViewModel extends AndroidViewModel {

    public static float DEFAULT_ZOOM = 6f;
    /**
     * Fallback position used by moveToDefaultLocation, and through it whenever a location fix
     * arrives as (0, 0).
     */
    private static final LatLng DEFAULT_LATLNG = new LatLng(6.520024, 3.341646);
    /**
     * The tapped marker's property; selectProperty sets it, or clears it to null when the same id
     * is tapped again.
     */
    private MutableLiveData<Property> selectedProperty;
    private MutableLiveData<List<City>> cityOptions;
    private MutableLiveData<List<NameIdModel>> subtypeOptions;
    /**
     * All loaded pages joined into one list; the constructor seeds an empty list so appending a
     * later page never reads null.
     */
    private MutableLiveData<List<Property>> propertyList;
    /**
     * Marker list taken from the response's map field, replaced only when page 1 loads.
     */
    private MutableLiveData<List<Property>> mapProperties;
    private MutableLiveData<ConsumableEvent<Boolean>> pageLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> formLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> loadingMore;
    /**
     * Carries true when page 1 comes back empty and is reset to false at every loadProperties
     * call.
     */
    private MutableLiveData<ConsumableEvent<Boolean>> listLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> lastPageState;
    /**
     * Only property search failures go here; every other failure goes to errorEvent.
     */
    private MutableLiveData<ConsumableEvent<String>> errorMessage;
    private MutableLiveData<ConsumableEvent<String>> errorEvent;
    private PropertyFilter propertyFilter;
    private FilterFormData filterFormData;
    private List<Favorite> favoriteList;
    /**
     * Last non-empty search text, kept without the appended country suffix so a repeat of the same
     * text can be spotted case-insensitively.
     */
    private String searchText;
    private SchedulerProvider schedulers;
    /**
     * Replaced whole by applyAddressFilter, never merged, and sent with a search only while no
     * city filter is set.
     */
    private HashMap<String, String> addressParams;
    /**
     * Null until the map reports bounds; while set, its corners limit the search and
     * onPropertiesLoaded leaves the camera alone. New search text or a chosen city clears it.
     */
    private LatLngBounds viewBounds;
    private MutableLiveData<LatLng> cameraTarget;
    private MutableLiveData<Float> cameraZoom;
    /**
     * One-based page counters, overwritten from each response in extractProperties.
     */
    private int currentPage;
    private int lastPage;
    /**
     * Position of the last place-details result, used by onPropertiesLoaded to centre the camera
     * when no city or state filter is set.
     */
    private LatLng lastGeocodedLatLng;
    private MutableLiveData<LatLng> userLocation;
    private CompositeDisposable disposables;
    private final PropertyRepository propertyRepository;
    private final AppRepository appRepository;
    private final PlacesRepository placesRepository;

    /**
     * Package-private, so instances come from SearchViewModel_Factory.
     */
    SearchViewModel(Application application, SchedulerProvider schedulers, PropertyRepository propertyRepo, AppRepository appRepo, PlacesRepository placesRepo) {
        super(application);
        disposables = new CompositeDisposable();
        favoriteList = new ArrayList<>();
        selectedProperty = new MutableLiveData<>();
        searchText = "";
        addressParams = new HashMap<>();
        cityOptions = new MutableLiveData<>();
        subtypeOptions = new MutableLiveData<>();
        propertyList = new MutableLiveData<>();
        cameraTarget = new MutableLiveData<>();
        cameraZoom = new MutableLiveData<>();
        mapProperties = new MutableLiveData<>();
        pageLoading = new MutableLiveData<>();
        formLoading = new MutableLiveData<>();
        loadingMore = new MutableLiveData<>();
        listLoading = new MutableLiveData<>();
        lastPageState = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
        errorEvent = new MutableLiveData<>();
        currentPage = 1;
        lastPage = 1;
        userLocation = new MutableLiveData<>();
        this.schedulers = schedulers;
        propertyRepository = propertyRepo;
        propertyFilter = new PropertyFilter();
        appRepository = appRepo;
        placesRepository = placesRepo;
        propertyList.setValue(new ArrayList<>());
        loadingMore.setValue(new ConsumableEvent<>(false));
        pageLoading.setValue(new ConsumableEvent<>(false));
        // Until the favorites query delivers, favoriteList is the empty list, so markFavorite
        // marks nothing.
        loadFavorites();
    }

    private void loadFavorites() {
        disposables.add(propertyRepository.getLocalProperties()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::setFavorites, this::postFavoritesError));
    }

    private void postFavoritesError(Throwable error) {
        errorEvent.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    /**
     * Replaces the list wholesale; properties already marked keep their flag.
     */
    private void setFavorites(List<Favorite> list) {
        this.favoriteList = list;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels requests still in flight, so no handler writes LiveData after the view
        // model is cleared.
        disposables.dispose();
    }

    /**
     * Only resets the counter; each caller follows it with loadProperties when it wants a reload.
     */
    private void resetPage() {
        currentPage = 1;
    }

    /**
     * The doOn* hooks below take the stream's value or Disposable only to fit the callback type
     * and use postValue, which may be called from any thread.
     */
    private void hideFormLoading(FilterFormData data) {
        formLoading.postValue(new ConsumableEvent<>(false));
    }

    private void showSubtypesLoading(Disposable disposable) {
        formLoading.postValue(new ConsumableEvent<>(true));
    }

    /**
     * Inserts a name-only City into the response's own list, so index 0 is the placeholder and
     * real cities start at index 1.
     */
    private void addCityDefault(ArrayResponse<City> response) {
        City option = new City();
        option.name = getApplication().getString(R.string.select_city);
        response.data.add(0, option);
        cityOptions.setValue(response.data);
    }

    private void addSubtypeDefault(ArrayResponse<NameIdModel> response) {
        NameIdModel option = new NameIdModel();
        option.name = getApplication().getString(R.string.select_property_subtype);
        response.data.add(0, option);
        subtypeOptions.setValue(response.data);
    }

    private void showCitiesLoading(Disposable disposable) {
        formLoading.postValue(new ConsumableEvent<>(true));
    }

    private void showMapLoading(Disposable disposable) {
        pageLoading.postValue(new ConsumableEvent<>(true));
    }

    private void hideMapLoading(Throwable throwable) {
        pageLoading.postValue(new ConsumableEvent<>(false));
    }

    private void showFilterOptionsLoading(Disposable disposable) {
        formLoading.postValue(new ConsumableEvent<>(true));
    }

    private void hideFormLoadingError(Throwable throwable) {
        formLoading.postValue(new ConsumableEvent<>(false));
    }

    private void hideCitiesLoading(ArrayResponse<City> response) {
        formLoading.postValue(new ConsumableEvent<>(false));
    }

    private void hideCitiesLoadingOnError(Throwable throwable) {
        formLoading.postValue(new ConsumableEvent<>(false));
    }

    private void hideSubtypesLoading(ArrayResponse<NameIdModel> data) {
        formLoading.postValue(new ConsumableEvent<>(false));
    }

    private void onFirstPageStart(Disposable disposable) {
        pageLoading.postValue(new ConsumableEvent<>(true));
    }

    /**
     * Empty success handler; the result is kept by buildFilterForm in filterFormData and read
     * through getFilterForm.
     */
    private static void onFormLoaded(FilterFormData data) {

    }

    private void showPageLoading(Disposable disposable) {
        // Page 1 shows the full-page loader and later pages show the load-more indicator.
        // loadNextPage increments currentPage before loading, so page 2 takes the else branch.
        // That branch sets the value at once (loadNextPage runs on the main thread), so the list's
        // scroll listeners see the load in progress and request no second page.
        if (currentPage <= 1) {
            pageLoading.postValue(new ConsumableEvent<>(true));
        } else {
            loadingMore.setValue(new ConsumableEvent<>(true));
        }
    }

    private void onReverseGeocodeError(Throwable error) {
        // Reverse geocoding failed, so search with the parameters already held, from page 1.
        resetPage();
        loadProperties();
    }

    private void showPlaceDetailsLoading(Disposable disposable) {
        pageLoading.postValue(new ConsumableEvent<>(true));
    }


    private void postError(Throwable throwable) {
        errorEvent.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * On failure currentPage is not rolled back, so this picks the same indicator that
     * showPageLoading turned on.
     */
    private void hidePageLoading(Throwable throwable) {
        if (currentPage <= 1) {
            pageLoading.postValue(new ConsumableEvent<>(false));
        } else {
            loadingMore.postValue(new ConsumableEvent<>(false));
        }
    }

    private void hideMapLoadingFailed(Throwable throwable) {
        pageLoading.postValue(new ConsumableEvent<>(false));
    }

    private void postFilterOptionsError(Throwable throwable) {
        errorEvent.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    private void postErrorState(Throwable throwable) {
        errorEvent.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(throwable)));
    }

    /**
     * Empty success hooks; the actual handling happens in the subscribe callbacks.
     */
    private static void onPlacesFound(ArrayResponse<GeoCodeResult> response) {

    }

    /**
     * Runs before extractProperties in the chain, so currentPage still holds the requested page
     * and the matching indicator is hidden.
     */
    private void hidePageLoadingOnSuccess(SingleResponse<PropertySearch> response) {
        if (currentPage <= 1) {
            pageLoading.postValue(new ConsumableEvent<>(false));
        } else {
            loadingMore.postValue(new ConsumableEvent<>(false));
        }
    }

    private static void onAddressesFound(ArrayResponse<GeoCodeResult> response) {

    }

    private static void onPlaceDetailsFound(SingleResponse<GeoCodeResult> response) {

    }

    /**
     * Turns a place-details result into address parameters; without address parts it falls back to
     * a plain text search.
     */
    private void onPlaceDetails(String search, SingleResponse<GeoCodeResult> response) {
        if (response.data != null && response.data.addressComponents.size() > 0) {
            HashMap<String, String> data = new HashMap<>();
            data.put("search", search);
            data.put("address", response.data.formattedAddress);
            data.put("name", response.data.name);
            // The checks are else-if, so a part listing both administrative_area_level_2 and
            // administrative_area_level_1 is stored only as "city"; a later part with the same key
            // overwrites an earlier one.
            for (GeoCodeResult.GeocodeAddress addressComponent: response.data.addressComponents) {
                if (addressComponent.types.indexOf("administrative_area_level_2") > -1) {
                    data.put("city", addressComponent.longName);
                } else if (addressComponent.types.indexOf("administrative_area_level_1") > -1) {
                    data.put("state", addressComponent.longName);
                } else if (addressComponent.types.indexOf("country") > -1 || addressComponent.types.indexOf("locality") > -1) {
                    data.put(addressComponent.types.indexOf("country") > -1? "country": "locality", addressComponent.longName);
                }
            }
            lastGeocodedLatLng = new LatLng(response.data.geometry.location.latitude, response.data.geometry.location.longitude);
            applyAddressFilter(data);
        } else {
            searchByAddress(search);
        }
    }

    /**
     * Replaces all previous address parameters and clears the city and state filter, so the
     * geocoded address decides the area, and loads its first page (a page may have been loaded
     * while the address was looked up). loadProperties sends these parameters only while no city
     * filter is set.
     */
    private void applyAddressFilter(HashMap<String, String> data) {
        addressParams = data;
        // Clearing the city makes loadProperties include the new address parameters, which it
        // skips while a city is set.
        if (propertyFilter != null) {
            propertyFilter.setCity(null);
            propertyFilter.setStateId(0);
        }
        resetPage();
        loadProperties();
    }

    /**
     * Second step of a text search; both outcomes end in a property load. On success pageLoading
     * stays on until the following page-1 search clears it.
     */
    private void geocodeAndSearch(String search, String placeId) {
        disposables.add(placesRepository
                .getPlaceDetails(placeId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::showPlaceDetailsLoading)
                .doOnSuccess(SearchViewModel::onPlaceDetailsFound)
                .doOnError(this::hideMapLoading)
                .subscribe(response -> onPlaceDetails(search, response), error -> onGeocodeError(search, error))
        );
    }

    private void onGeocodeError(String search, Throwable error) {
        searchByAddress(search);
    }

    /**
     * Only the first match's placeId is looked up further.
     */
    private void onGeocodeResults(String search, ArrayResponse<GeoCodeResult> response) {
        if (response.data != null && response.data.size() > 0) {
            String place = response.data.get(0).placeId;
            geocodeAndSearch(search, place);
        } else {
            searchByAddress(search);
        }
    }

    /**
     * Fallback search that sends the text (with any appended country suffix) as the "search"
     * parameter, dropping earlier address parts and the city and state filter.
     */
    private void searchByAddress(String search) {
        HashMap<String, String> data = new HashMap<>();
        data.put("search", search);
        applyAddressFilter(data);
    }

    private void onSearchError(String search, Throwable error) {
        searchByAddress(search);
    }

    /**
     * Linear scan of the favorites for each property; mutates and returns the same object, so it
     * fits inside a map step.
     */
    private Property markFavorite(Property property) {
        for (Favorite favorite: favoriteList) {
            if (property.id == favorite.getFavoriteId()) {
                property.isFavorite = true;
                break;
            }
        }
        return property;
    }

    /**
     * Later pages are appended to the list already held in propertyList, in place, and set again
     * so observers are notified.
     */
    private void onPropertiesLoaded(List<Property> properties) {
        if (currentPage > 1) {
            List<Property> all = propertyList.getValue();
            all.addAll(properties);
            propertyList.setValue(all);
        } else {
            propertyList.setValue(properties);
            listLoading.setValue(new ConsumableEvent<>(properties.isEmpty()));
            // Camera choice for page 1: a city filter centres on the city at zoom 13; a state
            // filter on the first property, else the last geocoded point, at 13; a geocoded
            // address at 13 if it had a city part, else 10; otherwise the first property or the
            // user's location at 10.
            float zoom = 10;
            LatLng latLng = null;
            if (propertyFilter != null && propertyFilter.getCityId() > 0) {
                latLng = new LatLng(propertyFilter.getCity().latitude, propertyFilter.getCity().longitude);
                zoom = 13;
            } else if (propertyFilter != null && propertyFilter.getStateId() > 0) {
                zoom = 13;
                if (properties.size() > 0) {
                    latLng = new LatLng(properties.get(0).latitude, properties.get(0).longitude);
                } else {
                    latLng = lastGeocodedLatLng;
                }
            } else if (lastGeocodedLatLng != null) {
                latLng = lastGeocodedLatLng;
                zoom = addressParams.get("city") == null? 10: 13;
            } else {
                if (properties.size() > 0) {
                    latLng = new LatLng(properties.get(0).latitude, properties.get(0).longitude);
                } else {
                    latLng = userLocation.getValue();
                }
            }
            // The camera is only moved while the user has not chosen map bounds
            if (viewBounds == null) {
                if (latLng != null) {
                    cameraTarget.setValue(latLng);
                }
                // Zoom is published even when no target was found.
                cameraZoom.setValue(zoom);
            }
        }
    }

    /**
     * Builds address parameters from the first reverse-geocode result; with no results it reloads
     * page 1 using the parameters already held.
     */
    private void onReverseGeocode(ArrayResponse<GeoCodeResult> response) {
        if (response.data != null && response.data.size() > 0) {
            GeoCodeResult geoCode = response.data.get(0);
            HashMap<String, String> data = new HashMap<>();
            for (GeoCodeResult.GeocodeAddress addressComponent: geoCode.addressComponents) {
                if (addressComponent.types.indexOf("administrative_area_level_1") > -1) {
                    data.put("state", addressComponent.longName);
                } else if (addressComponent.types.indexOf("country") > -1) {
                    // A country whose short name is not in Constants.COUNTRY_CODES is replaced by
                    // the fixed country and state and the camera target is cleared; a listed
                    // country moves the camera to the result's position.
                    if (Constants.COUNTRY_CODES.indexOf(addressComponent.shortName) < 0) {
                        data.put("country", "Nigeria");
                        data.put("state", "Lagos");
                        cameraTarget.setValue(null);
                    } else {
                        data.put("country", addressComponent.longName);
                        cameraTarget.setValue(new LatLng(geoCode.geometry.location.latitude, geoCode.geometry.location.longitude));
                    }
                }
            }
            Timber.d(data + "");
            // Joins state and country, for example "X, Y"; a missing part is concatenated as the
            // text "null".
            data.put("address", data.get("state") + ", " + data.get("country"));
            applyAddressFilter(data);
        } else {
            resetPage();
            loadProperties();
        }
    }

    /**
     * Passes the state id to getCities and publishes the cities, with a placeholder at index 0,
     * to cityOptions.
     */
    void loadCities(int stateId) {
        disposables.add(placesRepository
                .getCities(stateId)
                .doOnSubscribe(this::showCitiesLoading)
                .doOnSuccess(this::hideCitiesLoading)
                .doOnError(this::hideCitiesLoadingOnError)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::addCityDefault, this::postErrorState)
        );
    }

    /**
     * Zip combiner, run once all three responses arrive; each response list gets an id-0
     * placeholder at index 0. Beds are copied into an ArrayList first because the fixed-size list
     * from Arrays.asList rejects add.
     */
    private FilterFormData buildFilterForm(ArrayResponse<AgentType> agentTypes, ArrayResponse<PropertyType> propertyTypes, ArrayResponse<State> states) {
        filterFormData = new FilterFormData();
        filterFormData.agentTypes = agentTypes.data;
        filterFormData.agentTypes.add(0, new AgentType(0, getApplication().getString(R.string.property_by)));
        filterFormData.states = states.data;
        filterFormData.states.add(0, new State(0, getApplication().getString(R.string.select_state)));
        filterFormData.propertyTypes = propertyTypes.data;
        filterFormData.propertyTypes.add(0, new PropertyType(0, getApplication().getString(R.string.property_type)));
        filterFormData.beds = new ArrayList<>(Arrays.asList(Constants.BEDS));
        filterFormData.beds.add(0, getApplication().getString(R.string.no_of_bedrooms));
        return filterFormData;
    }


    /**
     * Only stores the location and resets the page; searchNearUser reads it. A fix within 500 of
     * the stored one, as measured by LocationTracker.distanceBetween, is ignored.
     */
    public void onLocationChanged(LatLng latLng) {
        // (0, 0) counts as no fix; the default position is non-zero, so the nested call stores it
        // and does not come back here.
        if (latLng.latitude == 0 && latLng.longitude == 0) {
            moveToDefaultLocation();
            return;
        }
        if (userLocation.getValue() != null && LocationTracker.distanceBetween(latLng.latitude, latLng.longitude, userLocation.getValue().latitude, userLocation.getValue().longitude) < 500) {
            return;
        }
        userLocation.setValue(latLng);
        resetPage();
    }

    /**
     * Every bounds change reloads page 1 limited to the new corners.
     */
    public void onBoundsChanged(LatLngBounds viewBounds) {
        this.viewBounds = viewBounds;
        resetPage();
        loadProperties();
    }

    /**
     * Empty text reloads only when the filter yields at least one parameter, keeping the held
     * address parameters.
     */
    void onSearchTextChanged(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            if (propertyFilter != null && propertyFilter.toHashMap().values().size() > 0) {
                resetPage();
                loadProperties();
            }
        } else {
            // Clearing bounds lets the page-1 result move the camera to the new place.
            viewBounds = null;
            resetPage();
            // Repeating the last text skips the places lookup; clearing state and city lets the
            // held address parameters be sent again.
            if (text.equalsIgnoreCase(searchText)) {
                propertyFilter.setStateId(0);
                propertyFilter.setCity(null);
                loadProperties();
            } else {
                searchText = text;
                // For example "Lekki" is searched as "Lekki, nigeria", while searchText keeps
                // "Lekki".
                if (!text.toLowerCase().contains("nigeria")) {
                    text += ", nigeria";
                }
                String search = text;
                disposables.add(
                        placesRepository
                                .searchPlaces(search)
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.mainThread())
                                .doOnSubscribe(this::onFirstPageStart)
                                .doOnSuccess(SearchViewModel::onPlacesFound)
                                .doOnError(this::hideMapLoadingFailed)
                                .subscribe(
                                        response -> onGeocodeResults(search, response),
                                        error -> onSearchError(search, error)
                                )
                );
            }
        }
    }

    /**
     * The list is captured now and the item at index is updated only after the repository
     * completes; an index of -1 updates the repository alone.
     */
    public void toggleFavorite(Property property, int index) {
        List<Property> all = propertyList.getValue();
        disposables.add(propertyRepository
                .toggleFavorite(property)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(() -> toggleFavoriteAt(index, all, property), this::postError)
        );
    }

    private void toggleFavoriteAt(int index, List<Property> all, Property property) {
        if (index > -1) {
            Property item = all.get(index);
            // Sets the list item to the negation of property's flag as read when the completion
            // runs.
            item.isFavorite = !property.isFavorite;
            propertyList.setValue(all);
        }
    }

    /**
     * A chosen city clears bounds so results are not confined to the old view and the camera can
     * move to the city; addressParams are then left out of the search.
     */
    void applyFilter(PropertyFilter propertyFilter) {
        this.propertyFilter = propertyFilter;
        if (propertyFilter.getCity() != null) {
            viewBounds = null;
        }
        resetPage();
        loadProperties();
    }

    /**
     * Passes the property type id to getPropertySubTypes and publishes the subtypes, with a
     * placeholder at index 0, to subtypeOptions.
     */
    void loadPropertySubtypes(int propertyTypeId) {
        disposables.add(propertyRepository
                .getPropertySubTypes(propertyTypeId)
                .doOnSubscribe(this::showSubtypesLoading)
                .doOnSuccess(this::hideSubtypesLoading)
                .doOnError(this::hideFormLoadingError)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::addSubtypeDefault, this::postErrorEvent)
        );
    }

    /**
     * Indexes into the marker list; a null list or out-of-range index is ignored.
     */
    public void selectProperty(int index) {
        List<Property> properties = mapProperties.getValue();
        if (properties != null && index >= 0 && index <= properties.size() - 1) {
            Property property = properties.get(index);
            if (selectedProperty.getValue() != null && selectedProperty.getValue().id == property.id) {
                selectedProperty.setValue(null);
            } else {
                selectedProperty.setValue(properties.get(index));
            }
        }
    }

    private void postErrorEvent(Throwable error) {
        errorEvent.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    /**
     * Zip fails as a whole if any of the three requests fails, which hides the form loader and
     * posts errorEvent.
     */
    void loadFilterOptions() {
        disposables.add(Single
                .zip(
                        appRepository.getAgentTypes(),
                        propertyRepository.getPropertyTypes(),
                        placesRepository.getStates(),
                        this::buildFilterForm
                )
                .doOnSubscribe(this::showFilterOptionsLoading)
                .doOnSuccess(this::hideFormLoading)
                .doOnError(this::hideFormLoadingError)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(SearchViewModel::onFormLoaded, this::postFilterOptionsError)
        );
    }

    public void moveToDefaultLocation() {
        onLocationChanged(DEFAULT_LATLNG);
    }

    /**
     * lastPage starts at 1, so nothing loads until a page-1 response sets it; with lastPage 3,
     * calls load page 2, then 3, then stop.
     */
    public void loadNextPage() {
        if (currentPage >= lastPage) {
            return;
        }
        ++currentPage;
        loadProperties();
    }

    /**
     * Builds the request map: bounds corners, then filter values, then address values, which
     * overwrite same-named filter keys, then the page number.
     */
    public void loadProperties() {
        HashMap<String, String> data = new HashMap<>();
        if (viewBounds != null) {
            data.put("northeast_latitude", viewBounds.northeast.latitude+"");
            data.put("northeast_longitude", viewBounds.northeast.longitude+"");
            data.put("southwest_latitude", viewBounds.southwest.latitude+"");
            data.put("southwest_longitude", viewBounds.southwest.longitude+"");
        }
        if (propertyFilter != null) {
            data.putAll(propertyFilter.toHashMap());
        }
        if (addressParams != null && (propertyFilter == null || propertyFilter.getCity() == null)) {
            data.putAll(addressParams);
        }
        data.put("page", currentPage+"");
        Timber.d(data.toString());
        // Reset before each request so an earlier empty result does not carry over.
        listLoading.setValue(new ConsumableEvent<>(false));
        disposables.add(propertyRepository.searchProperties(data)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::showPageLoading)
                .doOnSuccess(this::hidePageLoadingOnSuccess)
                .doOnError(this::hidePageLoading)
                .map(this::extractProperties)
                .flattenAsObservable(list -> list)
                .map(this::markFavorite)
                .toList()
                .subscribe(this::onPropertiesLoaded, this::postSearchError));
    }

    /**
     * Runs only when a non-zero location is stored; otherwise nothing happens.
     */
    public void searchNearUser() {
        if (userLocation.getValue() != null && userLocation.getValue().latitude != 0 && userLocation.getValue().longitude != 0) {
            disposables.add(placesRepository
                    .reverseGeocode(userLocation.getValue())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .doOnSubscribe(this::showMapLoading)
                    .doOnSuccess(SearchViewModel::onAddressesFound)
                    .doOnError(this::hideMapLoadingFailed)
                    .subscribe(this::onReverseGeocode, this::onReverseGeocodeError)
            );
        }
    }

    private void postSearchError(Throwable error) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    /**
     * The server's page numbers replace the local counters; markers are replaced only on page 1.
     */
    private List<Property> extractProperties(SingleResponse<PropertySearch> data) {
        currentPage = data.data.list.currentPage;
        lastPage = data.data.list.lastPage;
        lastPageState.postValue(new ConsumableEvent<>(currentPage >= lastPage));
        if (currentPage <= 1) {
            mapProperties.postValue(data.data.map);
            Timber.d("" + data.data.map.size());
        }
        return data.data.list.data;
    }

    /**
     * Starts the form load when nothing is stored yet; until buildFilterForm has run this returns
     * null, and getFormLoading reports progress.
     */
    FilterFormData getFilterForm() {
        if (filterFormData == null) {
            loadFilterOptions();
        }
        return filterFormData;
    }

    public LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<ConsumableEvent<Boolean>> getLoading() {
        return pageLoading;
    }

    public LiveData<List<Property>> getProperties() {
        return propertyList;
    }

    LiveData<ConsumableEvent<Boolean>> getListLoading() {
        return listLoading;
    }

    LiveData<ConsumableEvent<Boolean>> getFormLoading() {
        return formLoading;
    }

    LiveData<List<NameIdModel>> getSubtypes() {
        return subtypeOptions;
    }

    LiveData<List<City>> getCities() {
        return cityOptions;
    }

    public LiveData<List<Property>> getMapProperties() {
        return mapProperties;
    }

    public LiveData<Float> getZoom() {
        return cameraZoom;
    }

    public LiveData<LatLng> getCameraTarget() {
        return cameraTarget;
    }

    public LiveData<LatLng> getUserLocation() {
        return userLocation;
    }

    /**
     * True once the last loaded page is the server's last page, so no further page is requested.
     */
    public LiveData<ConsumableEvent<Boolean>> getLastPageState() {
        return lastPageState;
    }

    public MutableLiveData<ConsumableEvent<Boolean>> getLoadingMore() {
        return loadingMore;
    }

    public MutableLiveData<Property> getSelectedProperty() {
        return selectedProperty;
    }
}
