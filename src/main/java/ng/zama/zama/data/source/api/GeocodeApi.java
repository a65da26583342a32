package ng.zama.zama.data.source.api;

import b.b.o;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.GeoCodeResult;
import ng.zama.zama.data.dto.SingleResponse;

/**
 * Both geocode methods share one path. One sends just an address, the other whatever keys the
 * caller puts in the map.
 */
public interface GeocodeApi {

    @GET("geocode/json")
    o<ArrayResponse<GeoCodeResult>> geocodeAddress(@Query("address") String address);

    @GET("place/findplacefromtext/json")
    o<ArrayResponse<GeoCodeResult>> findPlace(@QueryMap HashMap<String, String> params);

    /**
     * Returns a single result, not a list.
     */
    @GET("place/details/json")
    o<SingleResponse<GeoCodeResult>> getPlaceDetails(@QueryMap HashMap<String, String> params);

    @GET("geocode/json")
    o<ArrayResponse<GeoCodeResult>> geocodeLocation(@QueryMap HashMap<String, String> params);


}
