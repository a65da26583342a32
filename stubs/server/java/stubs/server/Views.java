/*
 * Stand-in for the app's backend: renders stored state in the JSON shapes of the app's DTOs as
 * its Gson reads them (lower_case_with_underscores plus the @SerializedName keys): User (with its
 * role's details under "agent" / "property_owner" / "agency"), UserDetails, City, Property (with
 * its lookups, pictures, owner and the agents covering its city), PropertyDraft, Rating,
 * BrokerageSubscription, VasSubscription, InAppNotification and UserActivity.
 * It renders only; it changes nothing.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Views {

    private final Store store;
    private final Seed seed;

    Views(Store store) {
        this.store = store;
        this.seed = store.seed;
    }

    static String roleName(int roleId) {
        switch (roleId) {
            case Store.AGENCY: return "agency";
            case Store.INDEPENDENT_AGENT: return "independent_agent";
            case Store.PROPERTY_OWNER: return "property_owner";
            case Store.AGENT: return "agent";
            default: return "user";
        }
    }

    /** The JSON key User.details is read from for this role. */
    static String detailKey(int roleId) {
        return roleId == Store.AGENCY ? "agency" : roleId == Store.PROPERTY_OWNER ? "property_owner" : "agent";
    }

    static String profilePath(int roleId) {
        return roleId == Store.AGENCY ? "agency" : roleId == Store.PROPERTY_OWNER ? "property-owner" : "agent";
    }

    String profileLink(Store.User u) {
        return "https://listings.example/" + profilePath(u.roleId) + "/p/" + u.slug;
    }

    private JsonArray roles(Store.User u) {
        JsonArray a = new JsonArray();
        a.add(Http.obj("id", u.roleId, "name", roleName(u.roleId)));
        return a;
    }

    private JsonArray coverage(Store.User u) {
        JsonArray a = new JsonArray();
        for (int cityId : store.coverageOf(u)) {
            JsonObject city = seed.cityJson(cityId);
            if (city == null) continue;
            city.addProperty("existing_coverage", true);
            a.add(Http.obj("user_id", u.id, "location_id", cityId, "location", city));
        }
        return a;
    }

    /** A few fields of the user, for nesting inside details without going round in a circle. */
    JsonObject slimUser(Store.User u) {
        return Http.obj("id", u.id, "role_id", u.roleId, "roles", roles(u), "email", u.email,
                "first_name", u.firstName, "last_name", u.lastName, "agency_name", u.agencyName,
                "telephone", u.phone, "image_url", u.pictureUrl, "suspended", u.suspended);
    }

    /** The User DTO, as `me` and a listing's owner are sent. */
    JsonObject user(Store.User u) {
        JsonObject o = slimUser(u);
        o.add("location_details", u.locationId > 0 ? seed.cityJson(u.locationId) : null);
        o.addProperty("address", u.address);
        o.addProperty("about", u.about);
        o.addProperty("is_email_confirmed", u.emailConfirmed);
        o.addProperty("verified", u.emailConfirmed);
        o.addProperty("picture_id", u.pictureId);
        o.add(detailKey(u.roleId), details(u));
        o.addProperty(detailKey(u.roleId) + "_id", u.id);
        o.addProperty("profile_link", profileLink(u));
        o.addProperty("youtube_url", u.youtubeUrl);
        o.addProperty("website", u.website);
        o.addProperty("industry_years", u.industryYears);
        o.addProperty("specialities", u.specialities);
        o.addProperty("location_id", u.locationId);
        o.addProperty("state_id", u.stateId);
        o.add("coverage_areas", coverage(u));
        o.addProperty("video_url", u.videoUrl);
        o.addProperty("video_type", u.videoType);
        o.addProperty("active_subscription", store.hasActiveSubscription(u));
        o.addProperty("created_at", u.createdAt);
        return o;
    }

    /** The UserDetails DTO: an agent's, owner's or agency's public profile. Its id is the user id. */
    JsonObject details(Store.User u) {
        int count = 0;
        long sum = 0;
        for (Store.Review r : store.reviews) {
            if (r.userId == u.id) {
                count++;
                sum += r.stars;
            }
        }
        int sales = 0;
        for (Store.Listing l : store.listings.values()) if (l.ownerId == u.id && l.sold) sales++;
        return Http.obj("id", u.id, "user_id", u.id,
                "name", u.roleId == Store.AGENCY ? u.agencyName : null,
                "first_name", u.firstName, "last_name", u.lastName, "email", u.email, "telephone", u.phone,
                "image_url", u.pictureUrl, "about", u.about, "address", u.address,
                "location_details", u.locationId > 0 ? seed.cityJson(u.locationId) : null,
                "designation", u.designation, "user", slimUser(u),
                "youtube_url", u.youtubeUrl, "video_url", u.videoUrl, "video_type", u.videoType,
                "specialities", u.specialities, "num_rating", count,
                "rate_average", count == 0 ? 0.0 : Math.round(sum * 10.0 / count) / 10.0, "rate_total", sum,
                "number_of_sales", sales, "agency_id", u.roleId == Store.AGENT ? u.agencyId : 0,
                "industry_years", u.industryYears, "year_of_experience", u.industryYears, "website", u.website,
                "created_at", u.createdAt, "updated_at", u.updatedAt, "profile_link", profileLink(u),
                "state_id", u.stateId, "location_id", u.locationId,
                "active", !u.suspended && u.emailConfirmed, "suspended", u.suspended,
                "coverage_areas", coverage(u));
    }

    // ---------------------------------------------------------------- listings

    /** The Property DTO for a stored listing. */
    JsonObject property(Store.Listing l) {
        JsonObject o = enrich(l.data.deepCopy(), l.ownerId);
        o.addProperty("id", l.id);
        o.addProperty("property_id", l.id);
        o.addProperty("status", l.status);
        o.addProperty("availability_status", l.sold ? 1 : 0);
        o.addProperty("created_at", l.createdAt);
        o.addProperty("updated_at", l.updatedAt);
        return o;
    }

    /** The Property DTO for a draft's content, with draft_id set (getPropertyDraft's answer). */
    JsonObject draftProperty(Store.Draft d) {
        JsonObject o = enrich(d.data.deepCopy(), d.ownerId);
        o.addProperty("draft_id", d.id);
        o.addProperty("created_at", d.createdAt);
        o.addProperty("updated_at", d.updatedAt);
        return o;
    }

    /** The PropertyDraft DTO. */
    JsonObject draft(Store.Draft d) {
        return Http.obj("draft_id", d.id, "created_at", d.createdAt, "draft", draftProperty(d));
    }

    private JsonObject enrich(JsonObject o, long ownerId) {
        long cityId = Http.num(o, "location_id");
        JsonObject city = seed.cityJson(cityId);
        o.add("location_details", city);
        long stateId = city != null ? Http.num(city, "state_id") : Http.num(o, "state_id");
        o.addProperty("state_id", stateId);
        o.add("state", seed.stateJson(stateId));
        o.add("property_type", seed.named("property_types", Http.num(o, "property_type_id")));
        o.add("property_subtype", seed.named("property_sub_types", Http.num(o, "property_sub_type_id")));
        o.add("property_purpose", seed.named("property_purposes", Http.num(o, "property_purpose_id")));
        o.add("floor_type", seed.named("floor_types", Http.num(o, "floor_type_id")));
        JsonObject currency = seed.named("currencies", Http.num(o, "currency_id"));
        if (currency != null) o.addProperty("currency", Http.str(currency, "name"));
        o.add("features_and_amenities", namedList("features_amenities", o.get("features_and_amenities")));
        o.add("parking_options", namedList("parking_options", o.get("parking_options")));
        JsonArray landmarks = new JsonArray();
        if (o.has("landmarks") && o.get("landmarks").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("landmarks")) {
                if (!e.isJsonObject()) continue;
                JsonObject lm = e.getAsJsonObject().deepCopy();
                lm.add("place_type", seed.named("landmark_types", Http.num(lm, "nearby_type_id")));
                landmarks.add(lm);
            }
        }
        o.add("landmarks", landmarks);
        JsonArray pictures = new JsonArray();
        JsonArray imageIds = new JsonArray();
        for (long id : Http.ids(o.get("property_images"))) {
            Store.Media m = store.media.get(id);
            if (m == null || !"image".equals(m.kind)) continue;
            pictures.add(Http.obj("id", m.id, "image_id", m.id, "image_url", m.url));
            imageIds.add(m.id);
        }
        o.add("property_image", pictures);
        o.add("property_images", imageIds);
        o.addProperty("banner", pictures.size() > 0 ? Http.str(pictures.get(0).getAsJsonObject(), "image_url") : null);
        Store.User owner = store.users.get(ownerId);
        o.add("user", owner == null ? null : user(owner));
        JsonArray agents = new JsonArray();
        for (Store.User u : store.users.values()) {
            if (agents.size() >= 5) break;
            if (u.id == ownerId || u.suspended || !(u.isAgent() || u.roleId == Store.AGENCY)) continue;
            if (cityId > 0 && store.coverageOf(u).contains((int) cityId)) agents.add(user(u));
        }
        o.add("agents_within_area", agents);
        o.addProperty("is_favorite", false);
        return o;
    }

    /** Resolves a list of NameIdModel (or bare ids) against a seed list; unknown ids are dropped. */
    private JsonArray namedList(String key, JsonElement given) {
        JsonArray out = new JsonArray();
        for (long id : Http.ids(given)) {
            JsonObject n = seed.named(key, id);
            if (n != null) out.add(n);
        }
        return out;
    }

    // ---------------------------------------------------------------- the rest

    JsonObject review(Store.Review r) {
        return Http.obj("id", r.id, "num_stars", r.stars, "name", r.name, "email", r.email,
                "telephone", r.phone, "comment", r.comment, "user_id", r.userId, "created_at", r.createdAt);
    }

    static JsonObject timezonedDate(long millis) {
        return Http.obj("date", Store.format(millis).replace("Z", ".000000Z"), "timezone", "UTC", "timezone_type", 3);
    }

    JsonObject purchase(Store.Purchase p) {
        long now = System.currentTimeMillis();
        JsonObject item = Seed.publicCopy(p.item);
        if (p.vas) {
            return Http.obj("vas", item, "created_date", timezonedDate(p.startMillis),
                    "expiry_date", Store.format(p.expiryMillis), "is_active", p.active(now));
        }
        return Http.obj("quantity", p.quantity, "is_active", p.active(now), "subscription", item,
                "created_date", timezonedDate(p.startMillis), "expiry_date", Store.format(p.expiryMillis),
                "start_date", Store.format(p.startMillis));
    }

    static JsonObject note(Store.Note n) {
        return Http.obj("id", n.id, "message", n.message, "is_read", n.read, "created_at", n.createdAt);
    }

    static JsonObject activity(Store.Activity a) {
        return Http.obj("id", a.id, "activity_title", a.title, "activity_date", a.date);
    }

    static List<JsonElement> newestFirst(List<JsonElement> items) {
        List<JsonElement> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        return out;
    }
}
