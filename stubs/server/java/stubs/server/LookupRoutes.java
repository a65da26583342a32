/*
 * Stand-in for the app's backend: the lookup lists behind the app's pickers, all from the seed
 * file. states, location/list (?state_id, and ?user_id to flag that user's coverage cities with
 * existing_coverage), property/property-types, property/property-sub-types (?property_type_id),
 * property/property-purpose, property/parking-options, property/floor-types,
 * property/features-amenities, location/landmarks, currencies/ and media/video/types.
 * Read-only: nothing here can be added to or changed through the API.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LookupRoutes {

    private final Store store;
    private final Seed seed;

    LookupRoutes(Store store) {
        this.store = store;
        this.seed = store.seed;
    }

    Http.Res route(Http.Req r) {
        if (r.is("GET", "states")) return Http.list("States", seed.served("states"), r);
        if (r.is("GET", "location/list")) return cities(r);
        if (r.is("GET", "property/property-types")) return Http.list("Property types", seed.served("property_types"), r);
        if (r.is("GET", "property/property-sub-types")) return subTypes(r);
        if (r.is("GET", "property/property-purpose")) return Http.list("Property purposes", seed.served("property_purposes"), r);
        if (r.is("GET", "property/parking-options")) return Http.list("Parking options", seed.served("parking_options"), r);
        if (r.is("GET", "property/floor-types")) return Http.list("Floor types", seed.served("floor_types"), r);
        if (r.is("GET", "property/features-amenities")) {
            return Http.list("Features and amenities", seed.served("features_amenities"), r);
        }
        if (r.is("GET", "location/landmarks")) return Http.list("Landmark types", seed.served("landmark_types"), r);
        if (r.is("GET", "currencies")) return Http.list("Currencies", seed.served("currencies"), r);
        if (r.is("GET", "media/video/types")) {
            List<JsonElement> types = new ArrayList<>();
            for (JsonElement e : seed.strings("video_types")) types.add(e);
            return Http.list("Video types", types, r);
        }
        return null;
    }

    private Http.Res cities(Http.Req r) {
        int stateId = r.qInt("state_id", 0);
        if (r.q("state_id") != null && seed.state(stateId) == null) throw Http.error(404, "State not found.");
        Store.User user = r.q("user_id") == null ? null : store.users.get((long) r.qInt("user_id", 0));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : seed.all("cities")) {
            if (stateId > 0 && Http.num(c, "state_id") != stateId) continue;
            JsonObject city = seed.cityJson(Http.num(c, "id"));
            if (user != null && store.coverageOf(user).contains((int) Http.num(c, "id"))) {
                city.addProperty("existing_coverage", true);
            }
            out.add(city);
        }
        return Http.list("Cities", out, r);
    }

    private Http.Res subTypes(Http.Req r) {
        int typeId = r.qInt("property_type_id", 0);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject s : seed.all("property_sub_types")) {
            if (typeId <= 0 || Http.num(s, "property_type_id") == typeId) out.add(Seed.publicCopy(s));
        }
        return Http.list("Property sub-types", out, r);
    }
}
