/*
 * Handles property data: listings, details, drafts and lookup lists from the APIs, image upload
 * and delete, and favorites kept in FavoriteDao as JSON. Most methods return the API's Single
 * unchanged, choosing create or update by id, or draft or published by a flag. Favorites
 * round-trip through Gson: toggleFavorite serializes a Property into a Favorite row, and
 * observeFavoriteProperties turns rows back into Property objects marked as favorites. uploadImage
 * is the one method that runs a blocking network call itself, inside a Flowable.
 */
package ng.zama.zama.data.provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import io.reactivex.Single;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ng.zama.zama.common.UploadPartFactory;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.dto.PropertyDraft;
import ng.zama.zama.data.dto.PropertySearch;
import ng.zama.zama.data.dto.PropertyType;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.UploadResponse;
import ng.zama.zama.data.model.PropertyStatus;
import ng.zama.zama.data.source.api.MainApiService;
import ng.zama.zama.data.source.api.PropertyLookupApi;
import ng.zama.zama.data.source.api.UserApi;
import ng.zama.zama.data.source.local.AgentTypeAssetSource;
import ng.zama.zama.data.source.local.dao.FavoriteDao;
import ng.zama.zama.data.source.local.entity.Favorite;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class PropertyRepository {

    private final MainApiService apiService;
    private final UserApi userApi;
    /**
     * Not a constructor argument; it is package-private so it can be assigned after construction.
     */
    AgentTypeAssetSource localSource;
    private final PropertyLookupApi locationApi;
    private final Gson gson;
    private final FavoriteDao localPropertyStore;

    public PropertyRepository(
            MainApiService apiService,
            UserApi userApi,
            FavoriteDao localPropertyStore,
            Gson gson,
            PropertyLookupApi locationApi) {
        this.apiService = apiService;
        this.userApi = userApi;
        this.localPropertyStore = localPropertyStore;
        this.gson = gson;
        this.locationApi = locationApi;
    }

    public Flowable<SingleResponse<UploadResponse>> uploadImage(final UploadPartFactory partFactory, final RequestBody dirName) {
        // The body runs on subscription and on the subscribing thread, so the blocking execute()
        // below needs a subscriber off the main thread.
        return Flowable.create(emitter -> {
            try {
                // The part factory receives the emitter along with the form field name "image".
                MultipartBody.Part filePart = partFactory.createPart(emitter, "image");
                // execute() makes the request synchronously, so the response is available before
                // the emitter is completed.
                Response<SingleResponse<UploadResponse>> response = apiService.uploadImage(filePart, dirName).execute();
                if (response.isSuccessful()) {
                    SingleResponse<UploadResponse> uploadResponse = response.body();
                    // Setting uploadComplete on the returned data lets subscribers tell the final
                    // server response apart from any other item on the stream.
                    uploadResponse.data.uploadComplete = true;
                    emitter.onNext(uploadResponse);
                } else {
                    // A non-2xx status is reported as an HttpException that wraps the response.
                    emitter.onError(new HttpException(response));
                }
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
                ex.printStackTrace();
            }
        }, BackpressureStrategy.LATEST);
    }

    public Single<ArrayResponse<Property>> getProperties() {
       return userApi.getFeaturedProperties();
    }

    public Single<ArrayResponse<NameIdModel>> getPropertySubTypes(int propertyTypeId) {
        return locationApi.getPropertySubTypes(propertyTypeId);
    }

    public Single<SingleResponse<Property>> getPropertyById(long propertyId) {
        return apiService.getProperty(propertyId);
    }

    public Single<ArrayResponse<Property>> getUserProperties(long userId, int page) {
        // Both values are sent as strings, so (42, 2) becomes {user_id="42", page="2"}.
        HashMap<String, String> userIdMap = new HashMap<>();
        userIdMap.put("user_id", String.valueOf(userId));
        userIdMap.put("page", String.valueOf(page));
        return userApi.searchProperties(userIdMap);
    }

    public Single<SingleResponse<Property>> getPropertyDetails(long propertyId, boolean isDraft) {
        // Drafts and published properties come from different endpoints but share the same
        // SingleResponse<Property> shape.
        if (isDraft) {
            return getPropertyDraft(propertyId);
        } else {
            return getPropertyById(propertyId);
        }
    }

    private Single<SingleResponse<Property>> getPropertyDraft(long draftId) {
        return apiService.getPropertyDraft(draftId);
    }

    public Single<SingleResponse<PropertySearch>> searchProperties(HashMap<String, String> searchMap) {
        return userApi.searchPropertyListings(searchMap);
    }

    public Single<SingleResponse<Object>> saveProperty(Property property) {
        // The caller's object is changed to APPROVED before sending; then a positive id updates it
        // and zero or below creates it.
        property.status = PropertyStatus.APPROVED.getVal();
        if (property.id > 0) {
            return apiService.updateProperty(property);
        } else {
            return apiService.createProperty(property);
        }
    }

    public Single<SingleResponse<Object>> saveDraft(PropertyDraft draft) {
        // Same id rule as saveProperty, but the status is left as the draft has it.
        if (draft.id > 0) {
            return apiService.updatePropertyDraft(draft);
        } else {
            return apiService.createPropertyDraft(draft);
        }
    }

    public Completable toggleFavorite(Property property) {
        // The current flag decides the action: true deletes the row with this id, false stores a
        // JSON snapshot. The flag on the object itself is not flipped here.
        if (property.isFavorite) {
            return Completable.fromAction(() -> deleteLocalProperty(property));
        } else {
            // The snapshot is serialized now, at call time, while the database insert waits until
            // the Completable is subscribed.
            Favorite favorite = new Favorite(property.id, gson.toJson(property));
            return Completable.fromAction(() -> saveLocalProperty(favorite));
        }
    }

    private void saveLocalProperty(Favorite favorite) {
        localPropertyStore.insert(favorite);
    }

    private void deleteLocalProperty(Property property) {
        localPropertyStore.deleteById(property.id);
    }

    public Single<ArrayResponse<PropertyType>> getPropertyTypes() {
        return locationApi.getPropertyTypes();
    }

    public Single<SingleResponse<Object>> deleteImage(long imageId) {
        return apiService.deleteImage(imageId);
    }

    public Single<ArrayResponse<NameIdModel>> getPropertyPurposes() {
        return locationApi.getPropertyPurposes();
    }

    public Single<SingleResponse<Object>> markPropertySold(long propertyId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("property_id", String.valueOf(propertyId));
        return apiService.markPropertySold(params);
    }

    public Single<ArrayResponse<NameIdModel>> getParkingOptions() {
        return locationApi.getParkingOptions();
    }

    public Single<SingleResponse<Object>> archiveProperty(long id) {
        return apiService.deleteProperty(id);
    }

    public Single<ArrayResponse<NameIdModel>> getFloorTypes() {
        return locationApi.getFloorTypes();
    }

    public Single<SingleResponse<Object>> deleteDraft(long draftId) {
        return apiService.deletePropertyDraft(draftId);
    }

    public Single<ArrayResponse<NameIdModel>> getCurrencies() {
        return locationApi.getCurrencies();
    }

    public Single<ArrayResponse<PropertyDraft>> getDrafts() {
        return apiService.getPropertyDrafts();
    }

    public Single<ArrayResponse<NameIdModel>> getLandmarks() {
        return locationApi.getLandmarks();
    }

    public Single<ArrayResponse<NameIdModel>> getFeaturesAndAmenities() {
        return locationApi.getFeaturesAmenities();
    }

    public LiveData<List<Property>> observeFavoriteProperties() {
        // Transformations.map reruns the conversion on the main thread each time the favorites
        // query emits.
        return Transformations.map(localPropertyStore.getFavorites(), this::mapToProperties);
    }

    // Favorites are stored as JSON snapshots of the property
    private List mapToProperties(List<Favorite> favorites) {
        List properties = new ArrayList();
        for (Favorite favorite : favorites) {
            Property property = gson.fromJson(favorite.getJsonString(), Property.class);
            // The snapshot was taken while isFavorite was false, since toggleFavorite saves only
            // in that case, so it is forced to true after parsing.
            property.isFavorite = true;
            properties.add(property);
        }
        return properties;
    }

    public Single<List<Favorite>> getLocalProperties() {
        // Returns the stored Favorite rows as a Single list, which callers can use to check which
        // properties are saved.
        return localPropertyStore.getFavoriteIds();
    }
}
