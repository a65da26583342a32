/*
 * Retrofit interface for geocoding and place lookups; each call returns an RxJava Single that
 * emits one parsed response. geocodeAddress sends a single address parameter, while the other
 * three turn each entry of a caller-built map into a query parameter. geocodeAddress and
 * geocodeLocation hit the same geocode/json path and differ only in how their parameters are
 * supplied.
 */
package ng.zama.zama.data.source.api;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.GeoCodeResult;
import ng.zama.zama.data.dto.SingleResponse;

public interface GeocodeApi {

    @GET("geocode/json")
    Single<ArrayResponse<GeoCodeResult>> geocodeAddress(@Query("address") String address);

    @GET("place/findplacefromtext/json")
    Single<ArrayResponse<GeoCodeResult>> findPlace(@QueryMap HashMap<String, String> params);

    @GET("place/details/json")
    Single<SingleResponse<GeoCodeResult>> getPlaceDetails(@QueryMap HashMap<String, String> params);

    @GET("geocode/json")
    Single<ArrayResponse<GeoCodeResult>> geocodeLocation(@QueryMap HashMap<String, String> params);


}
