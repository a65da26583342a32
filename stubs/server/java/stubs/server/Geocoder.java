/*
 * Stand-in for the geocoding web service (Google-Maps-shaped, under https://localhost:PORT/maps/api/):
 * geocode/json?address=..., geocode/json?latlng=lat,lng, place/findplacefromtext/json?input=...
 * and place/details/json?placeid=..., answered from the seed file's states, cities and their few
 * named streets. An address is matched by the whole-word names (and aliases) it contains; a
 * street of a matched city gives a ROOFTOP result, a city or state an APPROXIMATE one. A point is
 * matched to the nearest city (and street within 1 km). It knows nothing outside the seed data,
 * ignores the "key" parameter and answers "status" the way the real service does (OK, ZERO_RESULTS,
 * NOT_FOUND, INVALID_REQUEST), always with HTTP 200.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Geocoder {

    private static final double MAX_CITY_KM = 250;
    private static final double MAX_STREET_KM = 1;

    private final Seed seed;

    Geocoder(Seed seed) {
        this.seed = seed;
    }

    Http.Res route(Http.Req r) {
        if (r.is("GET", "geocode/json")) {
            if (r.q("latlng") != null) return answer("results", reverse(r.q("latlng")));
            if (r.q("address") != null) return answer("results", lookup(r.q("address")));
            return Http.Res.json(200, Http.obj("results", new JsonArray(), "status", "INVALID_REQUEST"));
        }
        if (r.is("GET", "place/findplacefromtext/json")) {
            // This stub checks only that input is present and never looks at inputtype, which the
            // real Find Place request also requires; there, a request without inputtype is
            // answered with INVALID_REQUEST.
            if (r.q("input") == null) return Http.Res.json(200, Http.obj("candidates", new JsonArray(), "status", "INVALID_REQUEST"));
            return answer("candidates", lookup(r.q("input")));
        }
        if (r.is("GET", "place/details/json")) {
            String id = r.q("placeid") != null ? r.q("placeid") : r.q("place_id");
            if (id == null) return Http.Res.json(200, Http.obj("status", "INVALID_REQUEST", "html_attributions", new JsonArray()));
            JsonObject place = byPlaceId(id);
            if (place == null) return Http.Res.json(200, Http.obj("status", "NOT_FOUND", "html_attributions", new JsonArray()));
            return Http.Res.json(200, Http.obj("result", place, "status", "OK", "html_attributions", new JsonArray()));
        }
        return null;
    }

    private static Http.Res answer(String key, List<JsonObject> found) {
        return Http.Res.json(200, Http.obj(key, found, "status", found.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    // ---------------------------------------------------------------- matching

    static String normalize(String s) {
        if (s == null) return "";
        String n = s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
        if (n.endsWith(" state")) n = n.substring(0, n.length() - 6).trim();
        return n;
    }

    private static boolean containsWords(String text, String name) {
        String n = normalize(name);
        return !n.isEmpty() && (" " + text + " ").contains(" " + n + " ");
    }

    /** True when the text names this seed state or city (its name or one of its aliases). */
    static boolean sameName(String text, JsonObject entry) {
        if (entry == null) return false;
        String t = normalize(text);
        if (t.equals(normalize(Http.str(entry, "name")))) return true;
        JsonElement aliases = entry.get("aliases");
        if (aliases != null && aliases.isJsonArray()) {
            for (JsonElement a : aliases.getAsJsonArray()) if (t.equals(normalize(a.getAsString()))) return true;
        }
        return false;
    }

    private static boolean named(String text, JsonObject entry) {
        if (containsWords(text, Http.str(entry, "name"))) return true;
        JsonElement aliases = entry.get("aliases");
        if (aliases != null && aliases.isJsonArray()) {
            for (JsonElement a : aliases.getAsJsonArray()) if (containsWords(text, a.getAsString())) return true;
        }
        return false;
    }

    private List<JsonObject> lookup(String address) {
        String text = normalize(address.replace(",", " , "));
        List<JsonObject> states = new ArrayList<>();
        for (JsonObject s : seed.all("states")) if (named(text, s)) states.add(s);
        List<JsonObject> cities = new ArrayList<>();
        for (JsonObject c : seed.all("cities")) {
            if (!named(text, c)) continue;
            if (states.isEmpty() || states.contains(seed.state(Http.num(c, "state_id")))) cities.add(c);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : seed.all("cities")) {
            boolean inScope = !cities.isEmpty() ? cities.contains(c)
                    : states.isEmpty() || states.contains(seed.state(Http.num(c, "state_id")));
            if (!inScope) continue;
            JsonArray places = c.getAsJsonArray("places");
            if (places == null) continue;
            for (int i = 0; i < places.size(); i++) {
                if (named(text, places.get(i).getAsJsonObject())) out.add(streetResult(c, i));
            }
        }
        for (JsonObject c : cities) out.add(cityResult(c));
        if (cities.isEmpty()) for (JsonObject s : states) out.add(stateResult(s));
        return out;
    }

    private List<JsonObject> reverse(String latlng) {
        String[] parts = latlng.split(",");
        if (parts.length != 2) return new ArrayList<>();
        double lat = Http.toDouble(parts[0], Double.NaN);
        double lng = Http.toDouble(parts[1], Double.NaN);
        List<JsonObject> out = new ArrayList<>();
        if (Double.isNaN(lat) || Double.isNaN(lng)) return out;
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        JsonObject streetCity = null;
        int streetIndex = -1;
        double bestStreet = MAX_STREET_KM;
        for (JsonObject c : seed.all("cities")) {
            double d = km(lat, lng, Http.dbl(c, "latitude"), Http.dbl(c, "longitude"));
            if (d < best) {
                best = d;
                nearest = c;
            }
            JsonArray places = c.getAsJsonArray("places");
            for (int i = 0; places != null && i < places.size(); i++) {
                JsonObject p = places.get(i).getAsJsonObject();
                double ds = km(lat, lng, Http.dbl(p, "latitude"), Http.dbl(p, "longitude"));
                if (ds <= bestStreet) {
                    bestStreet = ds;
                    streetCity = c;
                    streetIndex = i;
                }
            }
        }
        if (nearest == null || best > MAX_CITY_KM) return out;
        if (streetCity != null) out.add(streetResult(streetCity, streetIndex));
        out.add(cityResult(nearest));
        out.add(stateResult(seed.state(Http.num(nearest, "state_id"))));
        out.add(countryResult());
        return out;
    }

    private JsonObject byPlaceId(String id) {
        String[] p = id.split("-");
        try {
            if (p.length == 3 && p[0].equals("street")) {
                JsonObject c = seed.city(Long.parseLong(p[1]));
                int i = Integer.parseInt(p[2]);
                if (c != null && c.getAsJsonArray("places") != null && i < c.getAsJsonArray("places").size()) {
                    return streetResult(c, i);
                }
            } else if (p.length == 2 && p[0].equals("city") && seed.city(Long.parseLong(p[1])) != null) {
                return cityResult(seed.city(Long.parseLong(p[1])));
            } else if (p.length == 2 && p[0].equals("state") && seed.state(Long.parseLong(p[1])) != null) {
                return stateResult(seed.state(Long.parseLong(p[1])));
            } else if (id.equals("country-" + seed.countryCode())) {
                return countryResult();
            }
        } catch (NumberFormatException ignored) {
            // an id this service never gave out
        }
        return null;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- results

    private static JsonObject component(String name, String shortName, String... types) {
        return Http.obj("long_name", name, "short_name", shortName, "types", java.util.Arrays.asList(types));
    }

    private JsonObject result(String placeId, String name, String formatted, double lat, double lng,
                              String locationType, JsonArray components, String... types) {
        JsonObject geometry = Http.obj("location", Http.obj("lat", lat, "lng", lng), "location_type", locationType);
        return Http.obj("address_components", components, "formatted_address", formatted, "geometry", geometry,
                "id", placeId, "name", name, "place_id", placeId, "types", java.util.Arrays.asList(types));
    }

    private JsonArray cityComponents(JsonObject c) {
        JsonObject s = seed.state(Http.num(c, "state_id"));
        String city = Http.str(c, "name");
        JsonArray a = new JsonArray();
        a.add(component(city, city, "locality", "political"));
        a.add(component(city, city, "administrative_area_level_2", "political"));
        a.add(component(Http.str(s, "name"), Http.str(s, "name"), "administrative_area_level_1", "political"));
        a.add(component(seed.countryName(), seed.countryCode(), "country", "political"));
        return a;
    }

    private JsonObject streetResult(JsonObject c, int index) {
        JsonObject p = c.getAsJsonArray("places").get(index).getAsJsonObject();
        JsonArray components = new JsonArray();
        components.add(component(Http.str(p, "name"), Http.str(p, "name"), "route"));
        components.addAll(cityComponents(c));
        JsonObject s = seed.state(Http.num(c, "state_id"));
        String formatted = Http.str(p, "name") + ", " + Http.str(c, "name") + ", " + Http.str(s, "name") + ", " + seed.countryName();
        return result("street-" + Http.num(c, "id") + "-" + index, Http.str(p, "name"), formatted,
                Http.dbl(p, "latitude"), Http.dbl(p, "longitude"), "ROOFTOP", components, "route");
    }

    private JsonObject cityResult(JsonObject c) {
        JsonObject s = seed.state(Http.num(c, "state_id"));
        String formatted = Http.str(c, "name") + ", " + Http.str(s, "name") + ", " + seed.countryName();
        return result("city-" + Http.num(c, "id"), Http.str(c, "name"), formatted, Http.dbl(c, "latitude"),
                Http.dbl(c, "longitude"), "APPROXIMATE", cityComponents(c), "locality", "political");
    }

    private JsonObject stateResult(JsonObject s) {
        JsonArray components = new JsonArray();
        components.add(component(Http.str(s, "name"), Http.str(s, "name"), "administrative_area_level_1", "political"));
        components.add(component(seed.countryName(), seed.countryCode(), "country", "political"));
        return result("state-" + Http.num(s, "id"), Http.str(s, "name"), Http.str(s, "name") + ", " + seed.countryName(),
                Http.dbl(s, "latitude"), Http.dbl(s, "longitude"), "APPROXIMATE", components,
                "administrative_area_level_1", "political");
    }

    private JsonObject countryResult() {
        JsonArray components = new JsonArray();
        components.add(component(seed.countryName(), seed.countryCode(), "country", "political"));
        JsonObject country = seed.countryJson();
        return result("country-" + seed.countryCode(), seed.countryName(), seed.countryName(),
                Http.dbl(country, "latitude"), Http.dbl(country, "longitude"), "APPROXIMATE", components,
                "country", "political");
    }
}
