/*
 * Gives callers one entry point for account and payment calls: login, registration, password
 * reset, verification, profile reads and updates, device registration, subscriptions, checkout and
 * media uploads. Most methods build a small map or wrapper and return the Rx type from UserApi or
 * MainApiService unchanged. Those calls are sent only when the caller subscribes. Uploads work
 * differently. Each subscription runs a blocking Retrofit call on the subscribing thread and
 * reports the result through a FlowableEmitter.
 */
package ng.zama.zama.data.provider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import co.paystack.android.Transaction;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import com.google.gson.Gson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import java.util.HashMap;

import ng.zama.zama.common.UploadPartFactory;
import ng.zama.zama.data.dto.ApiToken;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.InitiatePaymentRequest;
import ng.zama.zama.data.dto.InitiatePaymentRequestWrapper;
import ng.zama.zama.data.dto.InitiatePaystackPaymentResponse;
import ng.zama.zama.data.dto.RegisterResponse;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.SubscriptionPackage;
import ng.zama.zama.data.dto.SubscriptionService;
import ng.zama.zama.data.dto.UploadResponse;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.model.LoginForm;
import ng.zama.zama.data.model.RegisterForm;
import ng.zama.zama.data.source.api.MainApiService;
import ng.zama.zama.data.source.api.UserApi;
import ng.zama.zama.data.source.local.AgentTypeAssetSource;

public class UserRepository {
  private final UserApi userApi;
  private final MainApiService mainApiService;
  /**
   * This field and the next are package-private and non-final because
   * UserRepositoryMembersInjector assigns them after the constructor runs; they are null until
   * then.
   */
  Gson gson;
  AgentTypeAssetSource agentTypeAssetSource;

  public UserRepository(UserApi userApi, MainApiService mainApiService) {
    this.userApi = userApi;
    this.mainApiService = mainApiService;
  }

  /**
   * Builds the file part under the name video, then sends it with the other fields through a
   * blocking execute call. On success, the body's data is marked uploadComplete before it is
   * emitted. A failing status becomes an HttpException error. A null body or null data throws
   * NullPointerException, which the catch turns into an error signal.
   */
  private void performVideoUpload(UploadPartFactory uploadPartFactory, RequestBody requestBody,
                                  FlowableEmitter<SingleResponse<UploadResponse>> emitter) {
    try {
      MultipartBody.Part filePart = uploadPartFactory.createPart(emitter, "video");
      Response<SingleResponse<UploadResponse>> response = mainApiService.uploadVideo(filePart, requestBody)
              .execute();

      if (response.isSuccessful()) {
        SingleResponse<UploadResponse> responseBody = response.body();
        responseBody.data.uploadComplete = true;
        emitter.onNext(responseBody);
      } else {
        emitter.onError(new HttpException(response));
      }

      // Runs after either branch; once onError has ended the stream, RxJava ignores this call.
      emitter.onComplete();
    } catch (Exception e) {
      // Unlike onError, tryOnError does not hand the error to the global RxJava handler when the
      // stream has already ended or been cancelled.
      emitter.tryOnError(e);
      e.printStackTrace();
    }
  }

  /**
   * Same steps as performVideoUpload, with the part named image and the image endpoint.
   */
  private void performImageUpload(UploadPartFactory uploadPartFactory, RequestBody requestBody,
                                  FlowableEmitter<SingleResponse<UploadResponse>> emitter) {
    try {
      MultipartBody.Part filePart = uploadPartFactory.createPart(emitter, "image");
      Response<SingleResponse<UploadResponse>> response = mainApiService.uploadImage(filePart, requestBody)
              .execute();

      if (response.isSuccessful()) {
        SingleResponse<UploadResponse> responseBody = response.body();
        responseBody.data.uploadComplete = true;
        emitter.onNext(responseBody);
      } else {
        emitter.onError(new HttpException(response));
      }

      emitter.onComplete();
    } catch (Exception e) {
      emitter.tryOnError(e);
      e.printStackTrace();
    }
  }

  /**
   * Flowable.create defers the work. Nothing is uploaded until subscription, and each subscriber
   * starts a fresh upload. LATEST keeps only the newest unrequested item when the subscriber falls
   * behind.
   */
  public Flowable<SingleResponse<UploadResponse>> uploadImage(UploadPartFactory uploadPartFactory, RequestBody requestBody) {
    return Flowable.create(emitter -> {
      performImageUpload(uploadPartFactory, requestBody, emitter);
    }, BackpressureStrategy.LATEST);
  }

  public Single<SingleResponse<User>> getCurrentUser() {
    return mainApiService.getCurrentUser();
  }

  /**
   * Passes the Transaction, named chargeError here, straight to the subscribe endpoint.
   */
  public Single<SingleResponse<Object>> subscribe(Transaction chargeError) {
    return mainApiService.subscribe(chargeError);
  }

  /**
   * Sends the device token with os_type fixed to android.
   */
  public Single<SingleResponse<Object>> registerDevice(String deviceToken) {
    HashMap<String, String> queryParams = new HashMap<>();
    queryParams.put("device_token", deviceToken);
    queryParams.put("os_type", "android");
    return mainApiService.registerDevice(queryParams);
  }

  /**
   * Sends the reset token and the new password under token and new_password.
   */
  public Single<SingleResponse<Object>> resetPassword(String newPassword, String token) {
    HashMap<String, String> postFields = new HashMap<>();
    postFields.put("token", token);
    postFields.put("new_password", newPassword);
    return userApi.resetPassword(postFields);
  }

  /**
   * Nests the request under cart before sending.
   */
  public Single<SingleResponse<InitiatePaystackPaymentResponse>> checkout(InitiatePaymentRequest paymentRequest) {
    return mainApiService.checkout(new InitiatePaymentRequestWrapper(paymentRequest));
  }

  /**
   * Picks the endpoint by role. AGENCY goes to the brokerage update, PROPERTY_OWNER to the
   * property owner update, and every other role to the agent update. A null role makes the switch
   * throw NullPointerException before any call is built.
   */
  public Single<SingleResponse<Object>> updateProfile(User user) {
    switch (user.getUserRole()) {
      case AGENCY:
        return mainApiService.updateBrokerageProfile(user);
      case PROPERTY_OWNER:
        return mainApiService.updatePropertyOwnerProfile(user);
      default:
        return mainApiService.updateAgentProfile(user);
    }
  }

  public Single<SingleResponse<ApiToken>> login(LoginForm loginForm) {
    return userApi.login(loginForm);
  }

  public Single<SingleResponse<RegisterResponse>> register(RegisterForm registerForm) {
    return userApi.register(registerForm);
  }

  public Completable logout() {
    return mainApiService.logout();
  }

  /**
   * Deferred, per-subscription upload like uploadImage, run through performVideoUpload.
   */
  public Flowable<SingleResponse<UploadResponse>> uploadVideo(UploadPartFactory uploadPartFactory, RequestBody fields) {
    return Flowable.create(emitter -> {
      performVideoUpload(uploadPartFactory, fields, emitter);
    }, BackpressureStrategy.LATEST);
  }

  /**
   * Sends the address under the key email.
   */
  public Single<SingleResponse<Object>> forgetPassword(String email) {
    HashMap<String, String> queryParams = new HashMap<>();
    queryParams.put("email", email);
    return userApi.forgetPassword(queryParams);
  }

  public Single<ArrayResponse<SubscriptionPackage>> getSubscriptionPackages() {
    return mainApiService.getSubscriptionPackages();
  }

  /**
   * Sends the verification token under the key token.
   */
  public Single<SingleResponse<Object>> verifyAccount(String token) {
    HashMap<String, String> queryParams = new HashMap<>();
    queryParams.put("token", token);
    return userApi.verifyAccount(queryParams);
  }

  public Single<ArrayResponse<SubscriptionService>> getVasServices() {
    return mainApiService.getVasServices();
  }

  /**
   * Sends the slug under the key slug.
   */
  public Single<SingleResponse<Object>> deleteVideo(String slug) {
    HashMap<String, String> map = new HashMap<>();
    map.put("slug", slug);
    return mainApiService.deleteVideo(map);
  }
}
