package ng.zama.zama.data.source.api;

import b.b.o;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.data.dto.PropertyType;
import ng.zama.zama.data.dto.State;

/**
 * Lookup lists used to fill property and location pickers.
 */
public interface PropertyLookupApi {

    @GET("states")
    o<ArrayResponse<State>> getStates();

    @GET("location/list")
    o<ArrayResponse<City>> getCitiesByState(@Query("state_id") int stateId);

    /**
     * Same path as getCitiesByState, plus a user_id filter.
     */
    @GET("location/list")
    o<ArrayResponse<City>> getCitiesByStateForUser(@Query("state_id") int stateId, @Query("user_id") long userId);

    @GET("property/property-types")
    o<ArrayResponse<PropertyType>> getPropertyTypes();

    @GET("property/property-sub-types")
    o<ArrayResponse<NameIdModel>> getPropertySubTypes(@Query("property_type_id") int propertyTypeId);

    @GET("property/parking-options")
    o<ArrayResponse<NameIdModel>> getParkingOptions();

    @GET("property/floor-types")
    o<ArrayResponse<NameIdModel>> getFloorTypes();

    @GET("property/property-purpose")
    o<ArrayResponse<NameIdModel>> getPropertyPurposes();

    @GET("location/landmarks")
    o<ArrayResponse<NameIdModel>> getLandmarks();

    /**
     * The trailing slash is part of the sent path.
     */
    @GET("currencies/")
    o<ArrayResponse<NameIdModel>> getCurrencies();

    @GET("property/features-amenities")
    o<ArrayResponse<NameIdModel>> getFeaturesAmenities();

    /**
     * Returns plain strings, not name/id pairs.
     */
    @GET("media/video/types")
    o<ArrayResponse<String>> getVideoTypes();
}
