/*
 * Stand-in for the app's backend: listings and drafts. property/create, property/update,
 * property/show/{id}, property/list/me (?status= / ?sold=1), property/list (?user_id&page),
 * property/featured, property/search (the keys SearchViewModel and PropertyFilter send: search,
 * address, name, city, state, country, state_id, city_id, property_type_id, property_sub_type_id,
 * min_price, max_price, room_no, agent_type, the four bounding-box corners, page), property/mark-sold,
 * DELETE property/{id}, and property/draft/create|update|show/{id}|list, DELETE property/draft/{id}.
 * Listings keep the fields the app sends; lookups, pictures, owner and covering agents are filled
 * in when they are sent back. There is no moderation: a listing has the status its owner sends.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class PropertyRoutes {

    private static final int PER_PAGE = 10;
    private static final String[] DERIVED = {"user", "agents_within_area", "location_details", "state",
            "property_type", "property_subtype", "property_purpose", "floor_type", "property_image", "banner",
            "is_favorite", "created_at", "updated_at", "availability_status", "location", "draft_id", "property_id"};
    private static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList(
            "in", "at", "for", "the", "a", "an", "of", "near", "around", "nigeria"));

    private final Store store;
    private final Views views;

    PropertyRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    Http.Res route(Http.Req r) {
        if (r.is("POST", "property/create")) return save(r, true);
        if (r.is("POST", "property/update")) return save(r, false);
        if (r.is("GET", "property/show/*")) return Http.ok("Property", views.property(listing(r.argLong(0))));
        if (r.is("GET", "property/list/me")) return mine(r);
        if (r.is("GET", "property/list")) return byUser(r);
        if (r.is("GET", "property/featured")) return featured(r);
        if (r.is("GET", "property/search")) return search(r);
        if (r.is("POST", "property/mark-sold")) return markSold(r);
        if (r.is("POST", "property/draft/create")) return saveDraft(r, true);
        if (r.is("POST", "property/draft/update")) return saveDraft(r, false);
        if (r.is("GET", "property/draft/show/*")) return Http.ok("Draft", views.draftProperty(ownDraft(r, r.argLong(0))));
        if (r.is("GET", "property/draft/list")) return drafts(r);
        if (r.is("DELETE", "property/draft/*")) return deleteDraft(r);
        if (r.is("DELETE", "property/*")) return delete(r);
        return null;
    }

    private Store.Listing listing(long id) {
        Store.Listing l = store.listings.get(id);
        if (l == null) throw Http.error(404, "Property not found.");
        return l;
    }

    private Store.Listing ownListing(Store.User u, long id) {
        Store.Listing l = listing(id);
        if (l.ownerId != u.id) throw Http.error(403, "You can only change your own listings.");
        return l;
    }

    /** The sent Property without what the server fills in itself; ids fall back to the sent objects. */
    private static JsonObject clean(JsonObject sent) {
        JsonObject d = sent.deepCopy();
        idFallback(d, "property_type_id", "property_type");
        idFallback(d, "property_sub_type_id", "property_subtype");
        idFallback(d, "property_purpose_id", "property_purpose");
        idFallback(d, "floor_type_id", "floor_type");
        idFallback(d, "location_id", "location");
        idFallback(d, "state_id", "state");
        if (Http.ids(d.get("property_images")).isEmpty() && d.has("property_image")) {
            d.add("property_images", Http.el(Http.ids(d.get("property_image"))));
        }
        for (String k : DERIVED) d.remove(k);
        return d;
    }

    private static void idFallback(JsonObject d, String idKey, String objKey) {
        if (Http.num(d, idKey) <= 0 && d.has(objKey) && d.get(objKey).isJsonObject()) {
            d.addProperty(idKey, Http.num(d.getAsJsonObject(objKey), "id"));
        }
    }

    private void check(JsonObject d, Store.User u) {
        if (Http.text(d, "title") == null) throw Http.error(422, "The property title may not be empty.");
        long cityId = Http.num(d, "location_id");
        JsonObject city = store.seed.city(cityId);
        if (city == null) throw Http.error(422, "Please select the property's city.");
        d.addProperty("state_id", Http.num(city, "state_id"));
        long type = Http.num(d, "property_type_id");
        if (store.seed.byId("property_types", type) == null) throw Http.error(422, "Please select a property type.");
        long subType = Http.num(d, "property_sub_type_id");
        JsonObject sub = store.seed.byId("property_sub_types", subType);
        if (subType > 0 && (sub == null || Http.num(sub, "property_type_id") != type)) {
            throw Http.error(422, "The property sub-type does not belong to the property type.");
        }
        long purpose = Http.num(d, "property_purpose_id");
        if (purpose > 0 && store.seed.byId("property_purposes", purpose) == null) {
            throw Http.error(422, "The property purpose is invalid.");
        }
        if (Http.dbl(d, "price") < 0) throw Http.error(422, "The price may not be negative.");
        List<Long> own = new ArrayList<>();
        for (long id : Http.ids(d.get("property_images"))) {
            Store.Media m = store.media.get(id);
            if (m != null && m.ownerId == u.id && "image".equals(m.kind)) own.add(id);
        }
        d.add("property_images", Http.el(own));
    }

    private Http.Res save(Http.Req r, boolean create) {
        Store.User u = store.auth(r);
        if (!u.emailConfirmed) throw Http.error(403, "Please confirm your email address first.");
        JsonObject sent = r.json();
        JsonObject d = clean(sent);
        check(d, u);
        int status = (int) Http.num(d, "status");
        if (status != 1 && status != 2) status = 1;
        String now = Store.now();
        Store.Listing l;
        if (create) {
            l = new Store.Listing();
            l.id = store.newId();
            l.ownerId = u.id;
            l.createdAt = now;
            store.listings.put(l.id, l);
        } else {
            long id = Http.num(sent, "id") > 0 ? Http.num(sent, "id") : Http.num(sent, "property_id");
            l = ownListing(u, id);
        }
        d.remove("id");
        d.remove("status");
        l.data = d;
        l.status = status;
        l.updatedAt = now;
        long draftId = Http.num(sent, "draft_id");
        Store.Draft draft = store.drafts.get(draftId);
        if (draft != null && draft.ownerId == u.id) store.drafts.remove(draftId);
        String title = Http.text(d, "title");
        store.log(u.id, (create ? "Listed " : "Updated ") + title);
        if (create) {
            long cityId = Http.num(d, "location_id");
            String cityName = Http.str(store.seed.city(cityId), "name");
            for (Store.User other : store.users.values()) {
                if (other.id != u.id && store.coverageOf(other).contains((int) cityId)) {
                    store.notify(other.id, "New property in " + cityName + ": " + title);
                }
            }
        }
        return Http.ok(create ? "Property created successfully" : "Property updated successfully", views.property(l));
    }

    private Http.Res mine(Http.Req r) {
        Store.User u = store.auth(r);
        boolean sold = r.qInt("sold", 0) == 1;
        int status = r.qInt("status", -1);
        List<JsonElement> out = new ArrayList<>();
        for (Store.Listing l : store.listings.values()) {
            if (l.ownerId != u.id) continue;
            if (sold ? l.sold : (!l.sold && (status < 0 || l.status == status))) out.add(views.property(l));
        }
        return Http.list("Properties", Views.newestFirst(out), r);
    }

    private Http.Res byUser(Http.Req r) {
        long userId = r.qInt("user_id", 0);
        List<JsonElement> out = new ArrayList<>();
        for (Store.Listing l : store.listings.values()) {
            if (l.ownerId == userId && l.status == 1 && !l.sold) out.add(views.property(l));
        }
        return Http.paged("Properties", Views.newestFirst(out), r, PER_PAGE);
    }

    /** Newest available listings, those of owners holding the "featured listing" service first. */
    private Http.Res featured(Http.Req r) {
        List<JsonElement> boosted = new ArrayList<>();
        List<JsonElement> rest = new ArrayList<>();
        for (Store.Listing l : store.listings.values()) {
            if (l.status != 1 || l.sold) continue;
            (store.hasActiveVas(l.ownerId, "featured_listing") ? boosted : rest).add(views.property(l));
        }
        List<JsonElement> out = new ArrayList<>(Views.newestFirst(boosted));
        out.addAll(Views.newestFirst(rest));
        return Http.list("Featured properties", out.subList(0, Math.min(10, out.size())), r);
    }

    private Http.Res search(Http.Req r) {
        List<JsonElement> found = new ArrayList<>();
        for (Store.Listing l : store.listings.values()) {
            if (l.status == 1 && !l.sold && matches(l, r)) found.add(views.property(l));
        }
        found = Views.newestFirst(found);
        JsonObject list = Http.page("Properties", found, r.qInt("page", 1), PER_PAGE, r);
        return Http.ok("Search results", Http.obj("list", list, "map", found));
    }

    private boolean matches(Store.Listing l, Http.Req r) {
        JsonObject d = l.data;
        long cityId = Http.num(d, "location_id");
        JsonObject city = store.seed.city(cityId);
        JsonObject state = store.seed.state(Http.num(d, "state_id"));
        if (r.q("state_id") != null && r.qInt("state_id", 0) != Http.num(d, "state_id")) return false;
        if (r.q("city_id") != null) {
            if (r.qInt("city_id", 0) != cityId) return false;
        } else if (r.q("city") != null && !Geocoder.sameName(r.q("city"), city)) {
            return false;
        }
        if (r.q("state") != null && !Geocoder.sameName(r.q("state"), state)) return false;
        if (r.q("country") != null && !r.q("country").equalsIgnoreCase(store.seed.countryName())) return false;
        if (r.q("property_type_id") != null && r.qInt("property_type_id", 0) != Http.num(d, "property_type_id")) return false;
        if (r.q("property_sub_type_id") != null
                && r.qInt("property_sub_type_id", 0) != Http.num(d, "property_sub_type_id")) return false;
        double price = Http.dbl(d, "price");
        double min = amount(r.q("min_price"));
        double max = amount(r.q("max_price"));
        if (min > 0 && price < min) return false;
        if (max > 0 && price > max) return false;
        String rooms = r.q("room_no") == null ? "" : r.q("room_no").replaceAll("[^0-9]", "");
        if (!rooms.isEmpty() && Http.num(d, "bedroom_no") < Integer.parseInt(rooms)) return false;
        if (r.q("agent_type") != null && !ownerIs(l.ownerId, r.q("agent_type"))) return false;
        if (r.q("northeast_latitude") != null) {
            double lat = Http.dbl(d, "latitude");
            double lng = Http.dbl(d, "longitude");
            double neLat = Http.toDouble(r.q("northeast_latitude"), 90), neLng = Http.toDouble(r.q("northeast_longitude"), 180);
            double swLat = Http.toDouble(r.q("southwest_latitude"), -90), swLng = Http.toDouble(r.q("southwest_longitude"), -180);
            if (lat < swLat || lat > neLat || lng < swLng || lng > neLng) return false;
        }
        // free text only decides when the geocoder gave no place to filter by
        boolean placed = r.q("city") != null || r.q("state") != null || r.q("city_id") != null
                || r.q("state_id") != null || r.q("northeast_latitude") != null;
        if (!placed && r.q("search") != null) {
            String hay = (Http.str(d, "title") + " " + Http.str(d, "description") + " " + Http.str(d, "address_line1")
                    + " " + Http.str(d, "address_line2") + " " + Http.str(city, "name") + " " + Http.str(state, "name")
                    + " " + Http.str(store.seed.byId("property_sub_types", Http.num(d, "property_sub_type_id")), "name")
                    + " " + Http.str(store.seed.byId("property_types", Http.num(d, "property_type_id")), "name")
                    + " " + Http.str(store.seed.byId("property_purposes", Http.num(d, "property_purpose_id")), "name"))
                    .toLowerCase(Locale.ROOT);
            for (String token : r.q("search").toLowerCase(Locale.ROOT).split(",")) {
                for (String word : token.trim().split("\\s+")) {
                    if (!word.isEmpty() && !STOP_WORDS.contains(word) && !hay.contains(word)) return false;
                }
            }
        }
        return true;
    }

    private static double amount(String s) {
        if (s == null) return 0;
        String digits = s.replaceAll("[^0-9.]", "");
        return Http.toDouble(digits, 0);
    }

    /** agent_type names the kind of lister: a role id or a role name such as "agency" or "agent". */
    private boolean ownerIs(long ownerId, String type) {
        Store.User owner = store.users.get(ownerId);
        if (owner == null) return false;
        String t = type.trim().toLowerCase(Locale.ROOT).replace('-', '_').replace(' ', '_');
        if (t.matches("\\d+")) return Integer.parseInt(t) == owner.roleId;
        String role = Views.roleName(owner.roleId);
        if (t.equals("agent") || t.equals("agents")) return owner.isAgent();
        return role.equals(t) || (role + "s").equals(t) || t.startsWith(role);
    }

    private Http.Res markSold(Http.Req r) {
        Store.User u = store.auth(r);
        Store.Listing l = ownListing(u, Http.num(r.json(), "property_id"));
        if (l.sold) throw Http.error(422, "This property is already marked as sold.");
        l.sold = true;
        l.soldAt = l.updatedAt = Store.now();
        store.log(u.id, "Marked " + Http.str(l.data, "title") + " as sold");
        return Http.ok("Property marked as sold", views.property(l));
    }

    private Http.Res delete(Http.Req r) {
        Store.User u = store.auth(r);
        Store.Listing l = ownListing(u, r.argLong(0));
        store.listings.remove(l.id);
        store.log(u.id, "Deleted " + Http.str(l.data, "title"));
        return Http.ok("Property deleted", null);
    }

    // ---------------------------------------------------------------- drafts

    private Store.Draft ownDraft(Http.Req r, long id) {
        Store.User u = store.auth(r);
        Store.Draft d = store.drafts.get(id);
        if (d == null || d.ownerId != u.id) throw Http.error(404, "Draft not found.");
        return d;
    }

    private Http.Res saveDraft(Http.Req r, boolean create) {
        Store.User u = store.auth(r);
        JsonObject b = r.json();
        if (!b.has("draft") || !b.get("draft").isJsonObject()) throw Http.error(422, "The draft is empty.");
        JsonObject data = clean(b.getAsJsonObject("draft"));
        data.addProperty("id", Http.num(b.getAsJsonObject("draft"), "id"));
        Store.Draft d;
        if (create) {
            d = new Store.Draft();
            d.id = store.newId();
            d.ownerId = u.id;
            d.createdAt = Store.now();
            store.drafts.put(d.id, d);
        } else {
            d = ownDraft(r, Http.num(b, "draft_id"));
        }
        d.data = data;
        d.updatedAt = Store.now();
        String title = Http.text(data, "title");
        store.log(u.id, "Saved a draft" + (title == null ? "" : ": " + title));
        return Http.ok("Draft saved", views.draft(d));
    }

    private Http.Res drafts(Http.Req r) {
        Store.User u = store.auth(r);
        List<JsonElement> out = new ArrayList<>();
        for (Store.Draft d : store.drafts.values()) if (d.ownerId == u.id) out.add(views.draft(d));
        return Http.list("Drafts", Views.newestFirst(out), r);
    }

    private Http.Res deleteDraft(Http.Req r) {
        Store.Draft d = ownDraft(r, r.argLong(0));
        store.drafts.remove(d.id);
        return Http.ok("Draft deleted", null);
    }
}
