/*
 * Serves location data: states, cities, video types and user-scoped cities from PropertyLookupApi,
 * and reverse geocoding, text search, find-place and place-details requests through GeocodeApi.
 * Each method returns the API's Single, building a parameter map first where the call needs one.
 * getCitiesForUser reads the current user from AppPreferences, a field assigned after construction
 * by PlacesRepositoryInjector along with localSource and gson.
 */
package ng.zama.zama.data.provider;

import io.reactivex.Single;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;

import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.GeoCodeResult;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.source.api.GeocodeApi;
import ng.zama.zama.data.source.api.MainApiService;
import ng.zama.zama.data.source.api.PropertyLookupApi;
import ng.zama.zama.data.source.api.UserApi;
import ng.zama.zama.data.source.local.AgentTypeAssetSource;

public class PlacesRepository {

    private final PropertyLookupApi locationApi;
    private final GeocodeApi geocodeApi;
    private final UserApi userApi;
    private final MainApiService apiService;
    AgentTypeAssetSource localSource;
    Gson gson;
    /**
     * Set by field injection after the constructor; getCitiesForUser fails with a
     * NullPointerException if it is still null.
     */
    AppPreferences preferences;

    public PlacesRepository(UserApi userApi, MainApiService apiService, GeocodeApi geocodeApi, PropertyLookupApi locationApi) {
        this.userApi = userApi;
        this.apiService = apiService;
        this.geocodeApi = geocodeApi;
        this.locationApi = locationApi;
    }

    public Single<ArrayResponse<State>> getStates() {
        return locationApi.getStates();
    }

    public Single<ArrayResponse<City>> getCities(int stateId) {
       return locationApi.getCitiesByState(stateId);
    }

    public Single<ArrayResponse<GeoCodeResult>> reverseGeocode(LatLng latLng) {
        HashMap<String, String> latlngMap = new HashMap<>();
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, and six
        // decimals round, so (6.5243793, 3.3792057) becomes "6.524379, 3.379206" with a space
        // after the comma.
        latlngMap.put("latlng", String.format(Locale.ENGLISH, "%.6f, %.6f", latLng.latitude, latLng.longitude));
        return geocodeApi.geocodeLocation(latlngMap);
    }

    public Single<ArrayResponse<GeoCodeResult>> searchPlaces(String query) {
        return geocodeApi.geocodeAddress(query);
    }

    public Single<ArrayResponse<String>> getVideoTypes() {
        return locationApi.getVideoTypes();
    }

    public Single<ArrayResponse<City>> getCitiesForUser(int stateId) {
        User user = preferences.getCurrentUser();
        // With no saved user the unscoped city list is returned instead of failing.
        if (user == null) return locationApi.getCitiesByState(stateId);
        return  locationApi.getCitiesByStateForUser(stateId, user.id);
    }

    public Single<ArrayResponse<GeoCodeResult>> findPlace(String formattedAddress) {
        HashMap<String, String> requestMap = new HashMap<>();
        // The three entries go to GeocodeApi as key/value pairs; the fields entry limits which
        // parts of each result are requested.
        requestMap.put("input", formattedAddress);
        requestMap.put("inputtype", "textquery");
        requestMap.put("fields", "place_id,formatted_address,name,geometry");
        return geocodeApi.findPlace(requestMap);
    }

    public Single<SingleResponse<GeoCodeResult>> getPlaceDetails(String placeId) {
        HashMap<String, String> requestMap = new HashMap<>();
        // The place id is sent under "placeid", and the fields list adds address_component and
        // adr_address beyond what findPlace asks for.
        requestMap.put("placeid", placeId);
        requestMap.put("inputtype", "textquery");
        requestMap.put("fields", "place_id,formatted_address,name,geometry,address_component,adr_address");
        return geocodeApi.getPlaceDetails(requestMap);
    }
}
