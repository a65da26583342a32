/*
 * Retrofit interface for the lookup lists used when choosing locations and property details. Each
 * method is a GET that returns an RxJava Single of an ArrayResponse. Most lists come back as
 * NameIdModel entries, while getVideoTypes returns plain strings. Cities are filtered by state id,
 * and property sub-types by property type id.
 */
package ng.zama.zama.data.source.api;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.data.dto.PropertyType;
import ng.zama.zama.data.dto.State;

public interface PropertyLookupApi {

    @GET("states")
    Single<ArrayResponse<State>> getStates();

    @GET("location/list")
    Single<ArrayResponse<City>> getCitiesByState(@Query("state_id") int stateId);

    /**
     * Uses the same location/list path as getCitiesByState, adding user_id as a second query
     * parameter.
     */
    @GET("location/list")
    Single<ArrayResponse<City>> getCitiesByStateForUser(@Query("state_id") int stateId, @Query("user_id") long userId);

    @GET("property/property-types")
    Single<ArrayResponse<PropertyType>> getPropertyTypes();

    @GET("property/property-sub-types")
    Single<ArrayResponse<NameIdModel>> getPropertySubTypes(@Query("property_type_id") int propertyTypeId);

    @GET("property/parking-options")
    Single<ArrayResponse<NameIdModel>> getParkingOptions();

    @GET("property/floor-types")
    Single<ArrayResponse<NameIdModel>> getFloorTypes();

    @GET("property/property-purpose")
    Single<ArrayResponse<NameIdModel>> getPropertyPurposes();

    @GET("location/landmarks")
    Single<ArrayResponse<NameIdModel>> getLandmarks();

    @GET("currencies/")
    Single<ArrayResponse<NameIdModel>> getCurrencies();

    @GET("property/features-amenities")
    Single<ArrayResponse<NameIdModel>> getFeaturesAmenities();

    @GET("media/video/types")
    Single<ArrayResponse<String>> getVideoTypes();
}
