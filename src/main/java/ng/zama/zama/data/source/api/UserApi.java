/*
 * Retrofit interface for account actions and public browsing. It covers login, registration,
 * verification and password recovery, paged agent and agency searches, property searches, profiles
 * fetched by id or by slug, and ratings. Each call returns an RxJava Single that wraps one
 * SingleResponse or ArrayResponse.
 */
package ng.zama.zama.data.source.api;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

import ng.zama.zama.data.dto.ApiToken;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.dto.PropertySearch;
import ng.zama.zama.data.dto.Rating;
import ng.zama.zama.data.dto.RegisterResponse;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.model.LoginForm;
import ng.zama.zama.data.model.RegisterForm;

public interface UserApi {

    /**
     * A successful login yields an ApiToken.
     */
    @POST("login")
    Single<SingleResponse<ApiToken>> login(@Body LoginForm loginForm);

    /**
     * Sends the RegisterForm as JSON, with the phone number under the key "telephone".
     */
    @POST("register")
    Single<SingleResponse<RegisterResponse>> register(@Body RegisterForm registerForm);

    @GET("property/featured")
    Single<ArrayResponse<Property>> getFeaturedProperties();

    @GET("agent/search")
    Single<ArrayResponse<UserDetails>> searchAgents(@Query("page") int page);

    /**
     * Same path as searchAgents, adding coverage_location_id to the page number.
     */
    @GET("agent/search")
    Single<ArrayResponse<UserDetails>> searchAgentsInLocation(@Query("page") int page,
                                                              @Query("coverage_location_id") int locId);

    @GET("agent/show/{id}")
    Single<SingleResponse<UserDetails>> getAgent(@Path("id") long id);

    @GET("agency/agent/list/{agency_id}")
    Single<ArrayResponse<UserDetails>> getAgencyAgents(@Path("agency_id") long agencyId, @Query("page") int page);

    @GET("agent/p/{slug}")
    Single<SingleResponse<UserDetails>> getAgentBySlug(@Path("slug") String slug);

    /**
     * With encoded = true, Retrofit sends the map's names and values without encoding them again,
     * so callers must encode them first; for example, a value "a b" has to be passed as "a%20b".
     */
    @GET("property/list")
    Single<ArrayResponse<Property>> searchProperties(@QueryMap(encoded = true) HashMap<String, String> params);

    @POST("rating/rate")
    Single<SingleResponse<Object>> rateUser(@Body Rating rating);

    @GET("agency/search")
    Single<ArrayResponse<UserDetails>> searchAgencies(@Query("page")int page);

    @GET("agency/search")
    Single<ArrayResponse<UserDetails>> searchAgenciesInLocation(@Query("page") int page,
                                                                @Query("coverage_location_id") int locId);

    @GET("agency/show/{id}")
    Single<SingleResponse<UserDetails>> getAgency(@Path("id") long id);

    @GET("agency/p/{slug}")
    Single<SingleResponse<UserDetails>> getAgencyBySlug(@Path("slug") String slug);

    /**
     * Uses the same pre-encoded map convention as searchProperties, but returns a single
     * PropertySearch.
     */
    @GET("property/search")
    Single<SingleResponse<PropertySearch>> searchPropertyListings(@QueryMap(encoded = true) HashMap<String, String> params);

    @GET("property-owner/show/{id}")
    Single<SingleResponse<UserDetails>> getPropertyOwner(@Path("id")long ownerId);

    @GET("property-owner/p/{slug}")
    Single<SingleResponse<UserDetails>> getPropertyOwnerBySlug(@Path("slug")String slug);

    /**
     * The map is the whole JSON body, and verifyAccount and resetPassword take their code
     * parameters the same way.
     */
    @POST("forget-password")
    Single<SingleResponse<Object>> forgetPassword(@Body HashMap<String, String> accountCredentials);

    @GET("rating/reviews/{userId}")
    Single<ArrayResponse<Rating>> getRatingReviews(@Path("userId") long userId);

    @POST("verify")
    Single<SingleResponse<Object>> verifyAccount(@Body HashMap<String, String> codeParams);

    @POST("reset-password")
    Single<SingleResponse<Object>> resetPassword(@Body HashMap<String, String> codeParams);

}
