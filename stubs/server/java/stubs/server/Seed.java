/*
 * Stand-in for the app's backend (and geocoder): the lookup data, read from the one seed file
 * stubs/server/seed.json (states, cities with lat/lng and a few named streets, property types,
 * sub-types, purposes, parking options, floor types, features/amenities, landmark types,
 * currencies, video types, subscription packages and VAS services).
 * It only reads; nothing here changes while the server runs. Keys only the stand-in uses
 * ("aliases", "places", "duration_days", "feature") are left out of what the app is sent.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

final class Seed {

    private static final String[] PRIVATE_KEYS = {"aliases", "places", "duration_days", "feature"};

    private final JsonObject root;

    private Seed(JsonObject root) {
        this.root = root;
    }

    /** Reads the file named by -Dstubs.seed, else stubs/server/seed.json here or in a parent dir. */
    static Seed load() {
        File file = StubServer.locate(System.getProperty("stubs.seed"), "stubs/server/seed.json");
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new Seed(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + file, e);
        }
    }

    List<JsonObject> all(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = root.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        }
        return out;
    }

    JsonObject byId(String key, long id) {
        for (JsonObject o : all(key)) if (Http.num(o, "id") == id) return o;
        return null;
    }

    /** The entries of key as the app is sent them: seed-only keys dropped. */
    List<JsonElement> served(String key) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : all(key)) out.add(publicCopy(o));
        return out;
    }

    static JsonObject publicCopy(JsonObject o) {
        if (o == null) return null;
        JsonObject c = o.deepCopy();
        for (String k : PRIVATE_KEYS) c.remove(k);
        return c;
    }

    JsonArray strings(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject countryJson() {
        return root.getAsJsonObject("country");
    }

    String countryName() {
        return Http.str(countryJson(), "name");
    }

    String countryCode() {
        return Http.str(countryJson(), "short_name");
    }

    JsonObject state(long id) {
        return byId("states", id);
    }

    JsonObject city(long id) {
        return byId("cities", id);
    }

    /** A city in the app's City shape (name, zip_code, latitude, longitude, state_id, state_name...). */
    JsonObject cityJson(long id) {
        JsonObject c = city(id);
        if (c == null) return null;
        JsonObject s = state(Http.num(c, "state_id"));
        JsonObject o = publicCopy(c);
        o.addProperty("state_name", s == null ? null : Http.str(s, "name"));
        o.addProperty("country_name", countryName());
        o.addProperty("existing_coverage", false);
        return o;
    }

    /** A state in the app's State shape (id, name, country). */
    JsonObject stateJson(long id) {
        return publicCopy(state(id));
    }

    /** A NameIdModel from one of the id/name lists, or null when the id is unknown. */
    JsonObject named(String key, long id) {
        JsonObject o = byId(key, id);
        return o == null ? null : Http.obj("id", Http.num(o, "id"), "name", Http.str(o, "name"));
    }
}
