/*
 * Gives the UI one entry point for general app data: agent types from a local asset source, user,
 * agency and agent requests through UserApi and MainApiService, and in-app notifications in a
 * local DAO. Network methods return the API's Single unchanged; the repository only chooses the
 * endpoint from ids, location, role or slug. Local notification writes are wrapped in
 * Completable.fromAction, so nothing touches the DAO until a caller subscribes on the thread of
 * its choice. localSource is not a constructor argument and is set afterwards by
 * AppRepositoryInjector, so getAgentTypes works only after that step.
 */
package ng.zama.zama.data.provider;

import androidx.lifecycle.LiveData;

import io.reactivex.Single;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.List;

import ng.zama.zama.data.dto.AgentType;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.BrokerageSubscription;
import ng.zama.zama.data.dto.Dashboard;
import ng.zama.zama.data.dto.InAppNotification;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.dto.Rating;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.dto.VasSubscription;
import ng.zama.zama.data.model.PropertyAvailabilityStatus;
import ng.zama.zama.data.model.PropertyStatus;
import ng.zama.zama.data.model.RegisterForm;
import ng.zama.zama.data.model.RequestRatingForm;
import ng.zama.zama.data.source.api.MainApiService;
import ng.zama.zama.data.source.api.UserApi;
import ng.zama.zama.data.source.local.AgentTypeAssetSource;
import ng.zama.zama.data.source.local.dao.InAppNotificationDao;
import ng.zama.zama.data.source.local.dao.StatisticDao;
import ng.zama.zama.ui.register.UserRole;

public class AppRepository {

    private final MainApiService apiService;
    private final UserApi userApi;
    private final StatisticDao statisticStore;
    private final InAppNotificationDao notificationStore;

    public AppRepository(MainApiService apiService, UserApi userApi, StatisticDao statisticStore, InAppNotificationDao notificationStore) {
        this.apiService = apiService;
        this.userApi = userApi;
        this.statisticStore = statisticStore;
        this.notificationStore = notificationStore;
    }

    /**
     * Package-private and non-final so AppRepositoryInjector can assign it after construction; it
     * is null until then.
     */
    AgentTypeAssetSource localSource;

    public Single<ArrayResponse<AgentType>> getAgentTypes() {
        return localSource.loadAgentTypes();
    }

    public Single<ArrayResponse<UserDetails>> searchAgencies(int page, int locationId) {
        // A location of zero or below means no location filter; for example locationId 0 searches
        // every agency, while 7 restricts to location 7.
        if (locationId <= 0) {
            return userApi.searchAgencies(page);
        }
        return userApi.searchAgenciesInLocation(page, locationId);
    }

    public Single<ArrayResponse<UserDetails>> searchAgents(int page, int locationId, long agencyId) {
        // A positive agency id wins over location: searchAgents(1, 5, 12) lists agents of agency
        // 12 and ignores location 5.
        if (agencyId > 0) {
            return userApi.getAgencyAgents(agencyId, page);
        } else {
            if (locationId <= 0) {
                return userApi.searchAgents(page);
            }
            return userApi.searchAgentsInLocation(page, locationId);
        }
    }

    public Single<SingleResponse<Object>> suspendAgent(long agentId) {
        return apiService.suspendAgent(agentId);
    }

    public Single<SingleResponse<UserDetails>> getUserDetailsByRole(long id, int roleId, String ownerSlug) {
        // Property owners use the owner endpoints and every other role uses the agent endpoints;
        // within each, a positive id is preferred and the slug is used otherwise, so (0, owner
        // role, "abc") calls getPropertyOwnerBySlug("abc").
        if (UserRole.PROPERTY_OWNER == UserRole.fromRoleId(roleId)) {
            if (id > 0) {
                return userApi.getPropertyOwner(id);
            } else {
                return userApi.getPropertyOwnerBySlug(ownerSlug);
            }
        }
        if (id > 0) {
            return userApi.getAgent(id);
        } else {
            return userApi.getAgentBySlug(ownerSlug);
        }
    }

    /**
     * When id is not positive, slug is sent instead.
     */
    public Single<SingleResponse<UserDetails>> getAgency(long id, String slug) {
        if (id > 0) {
            return userApi.getAgency(id);
        } else {
            return userApi.getAgencyBySlug(slug);
        }
    }

    public Single<SingleResponse<Object>> submitRating(Rating form) {
        return userApi.rateUser(form);
    }

    public Single<SingleResponse<Object>> saveAgent(RegisterForm form) {
        // An id of zero or below means the agent does not exist yet and is created; any positive
        // id updates it.
        if (form.id <= 0) {
            return apiService.createAgent(form);
        }
        return apiService.updateAgent(form);
    }

    public Single<SingleResponse<Object>> submitRatingRequest(RequestRatingForm form) {
        return apiService.requestRating(form);
    }

    public Single<SingleResponse<Dashboard>> getDashboard() {
        return apiService.getDashboard();
    }

    public Single<ArrayResponse<Rating>> getRatings(long id) {
        return userApi.getRatingReviews(id);
    }

    public Single<ArrayResponse<UserDetails>> getAgents() {
        return apiService.getAgents();
    }

    public Single<ArrayResponse<Property>> getApprovedProperties() {
        // Approved and published lists share one endpoint and differ only in the PropertyStatus
        // value sent.
        return apiService.getMyPropertiesByStatus(PropertyStatus.APPROVED.getVal());
    }

    public Single<ArrayResponse<Property>> getPublishedProperties() {
        return apiService.getMyPropertiesByStatus(PropertyStatus.PUBLISHED.getVal());
    }

    public Single<ArrayResponse<Property>> getSoldProperties() {
        // Sold properties are filtered by availability status, a separate enum from the
        // PropertyStatus values used above.
        return apiService.getSoldProperties(PropertyAvailabilityStatus.SOLD.getVal());
    }

    public Single<ArrayResponse<BrokerageSubscription>> getBrokerageSubscriptions() {
        return apiService.getMySubscriptions();
    }

    public Single<ArrayResponse<VasSubscription>> getVasSubscriptions() {
        return apiService.getMyVasSubscriptions();
    }

    public LiveData<List<InAppNotification>> getNotifications() {
        // The DAO's LiveData is returned as is, so observers see every change written by the
        // Completable methods below.
        return notificationStore.getAll();
    }

    private void storeNotifications(List<InAppNotification> notifications) {
        // replaceAll is named to swap out the whole stored list with the given notifications.
        notificationStore.replaceAll(notifications);
    }

    private void markNotificationsSeen() {
        notificationStore.setAllRead(true);
    }

    public Completable markAllNotificationsSeen() {
        // Deferred: the DAO update runs only when the returned Completable is subscribed.
        return Completable.fromAction(this::markNotificationsSeen);
    }

    public Completable saveNotificationsCompletable(List<InAppNotification> notifications) {
        // The list is captured now but written only on subscription.
        return Completable.fromAction(() -> storeNotifications(notifications));
    }

    public Single<SingleResponse<Object>> clearServerNotifications() {
        // Sends an empty map as the request body; the local copy is not touched, so callers also
        // need clearNotifications to empty the DAO.
        return apiService.clearNotifications(new HashMap<String, String>());
    }

    public Completable clearNotifications() {
        // Clears only the local store; the server side is cleared separately through
        // clearServerNotifications.
        return Completable.fromAction(notificationStore::deleteAll);
    }

}
