/*
 * Retrofit interface for requests made on behalf of the signed-in user: the profile, their
 * properties and drafts, media uploads, the agents they manage, pricing, subscriptions and
 * payment. Most methods return an RxJava Single that emits one wrapped response. logout returns a
 * Completable, which gives no body. The two upload methods return a Call that the caller has to
 * execute or enqueue. Objects passed with @Body become the whole request body through the Retrofit
 * converter, and @QueryMap maps become query parameters.
 */
package ng.zama.zama.data.source.api;

import io.reactivex.Single;

import io.reactivex.Completable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

import co.paystack.android.Transaction;

import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.BrokerageSubscription;
import ng.zama.zama.data.dto.Dashboard;
import ng.zama.zama.data.dto.InitiatePaymentRequestWrapper;
import ng.zama.zama.data.dto.InitiatePaystackPaymentResponse;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.dto.PropertyDraft;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.SubscriptionPackage;
import ng.zama.zama.data.dto.SubscriptionService;
import ng.zama.zama.data.dto.UploadResponse;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.dto.VasSubscription;
import ng.zama.zama.data.model.RegisterForm;
import ng.zama.zama.data.model.RequestRatingForm;

public interface MainApiService {

    @GET("me")
    Single<SingleResponse<User>> getCurrentUser();

    /**
     * Shares the property/list/me path with getSoldProperties; this one filters by the status
     * query value, which is sent unchanged.
     */
    @GET("property/list/me")
    Single<ArrayResponse<Property>> getMyPropertiesByStatus(@Query("status") int propertyStatus);

    /**
     * Filters the same list by the sold query value instead of by status.
     */
    @GET("property/list/me")
    Single<ArrayResponse<Property>> getSoldProperties(@Query("sold") int sold);

    @GET("property/draft/show/{id}")
    Single<SingleResponse<Property>> getPropertyDraft(@Path("id") long propertyDraftId);

    @DELETE("media/image/{id}")
    Single<SingleResponse<Object>> deleteImage(@Path("id")long imageId);

    /**
     * A Call run with execute(), whose Response lets callers read the HTTP status and headers as
     * well as the body. The dir_name part is filled from the dirName argument.
     */
    @Multipart
    @POST("media/image/upload")
    Call<SingleResponse<UploadResponse>> uploadImage(@Part MultipartBody.Part file, @Part("dir_name") RequestBody dirName);

    /**
     * The map itself is the request body, so its keys are the field names the server receives.
     */
    @POST("property/mark-sold")
    Single<SingleResponse<Object>> markPropertySold(@Body HashMap<String, String> markSoldParams);

    @POST("checkout")
    Single<SingleResponse<InitiatePaystackPaymentResponse>> checkout(@Body InitiatePaymentRequestWrapper initiatePaymentRequestWrapper);

    @POST("property/create")
    Single<SingleResponse<Object>> createProperty(@Body Property property);

    @POST("property/draft/create")
    Single<SingleResponse<Object>> createPropertyDraft(@Body PropertyDraft propertyDraft);

    @POST("profile/update/agent")
    Single<SingleResponse<Object>> updateAgentProfile(@Body User agent);

    /**
     * RegisterForm is the body here and in updateAgent, so the phone number goes out under the key
     * "telephone".
     */
    @POST("agent/create")
    Single<SingleResponse<Object>> createAgent(@Body RegisterForm registerForm);

    @POST("rating/request/")
    Single<SingleResponse<Object>> requestRating(@Body RequestRatingForm requestRatingForm);

    @POST("logout")
    Completable logout();

    /**
     * Built the same way as uploadImage: a file part plus a dir_name text part, run through a
     * Call.
     */
    @Multipart
    @POST("media/video/upload")
    Call<SingleResponse<UploadResponse>> uploadVideo(@Part MultipartBody.Part file, @Part("dir_name") RequestBody dirName);

    @POST("register/device")
    Single<SingleResponse<Object>> registerDevice(@Body HashMap<String, String> deviceToken);

    @POST("property/update")
    Single<SingleResponse<Object>> updateProperty(@Body Property property);

    @POST("property/draft/update")
    Single<SingleResponse<Object>> updatePropertyDraft(@Body PropertyDraft property);

    @POST("profile/update/agency")
    Single<SingleResponse<Object>> updateBrokerageProfile(@Body User agency);

    /**
     * Unlike the other updates, this one uses PUT and a RegisterForm body rather than a User.
     */
    @PUT("agents")
    Single<SingleResponse<Object>> updateAgent(@Body RegisterForm agent);

    @GET("agent/list")
    Single<ArrayResponse<UserDetails>> getAgents();

    @GET("property/show/{id}")
    Single<SingleResponse<Property>> getProperty(@Path ("id") long id);

    @POST("clear-notifications")
    Single<SingleResponse<Object>> clearNotifications(@Body HashMap<String, String> params);

    @POST("profile/update/property-owner")
    Single<SingleResponse<Object>> updatePropertyOwnerProfile(@Body User propertyOwner);

    @GET("property/draft/list")
    Single<ArrayResponse<PropertyDraft>> getPropertyDrafts();

    @DELETE("property/{id}")
    Single<SingleResponse<Object>> deleteProperty(@Path ("id") long propertyId);

    /**
     * The video to delete is named by query parameters from the map, whereas deleteImage puts an
     * id in the path.
     */
    @DELETE("media/video")
    Single<SingleResponse<Object>> deleteVideo(@QueryMap HashMap<String, String> params);

    @GET("pricing/subscription/list")
    Single<ArrayResponse<SubscriptionPackage>> getSubscriptionPackages();

    @DELETE("property/draft/{id}")
    Single<SingleResponse<Object>> deletePropertyDraft(@Path("id") long draftId);

    @GET("pricing/vas/list")
    Single<ArrayResponse<SubscriptionService>> getVasServices();

    @FormUrlEncoded
    @POST("agent/suspend")
    Single<SingleResponse<Object>> suspendAgent(@Field("agent_id") long agentId);

    @GET("dashboard")
    Single<SingleResponse<Dashboard>> getDashboard();

    /**
     * Posts a Paystack SDK Transaction object as the body; checkout is the call that returns the
     * payment-start response.
     */
    @POST("subscribe")
    Single<SingleResponse<Object>> subscribe(@Body Transaction payload);

    @GET("subscription/me")
    Single<ArrayResponse<BrokerageSubscription>> getMySubscriptions();

    @GET("vas/me")
    Single<ArrayResponse<VasSubscription>> getMyVasSubscriptions();


}
