/*
 * Stand-in for the app's backend: the state it keeps, in memory only (lost when it stops).
 * Accounts with their roles and profiles, API tokens, verification and reset tokens, listings,
 * drafts, uploaded media, reviews, rating requests, checkouts and purchases, in-app notifications
 * and the activity log the dashboard shows. Every route reads and writes this under one lock.
 * It sends no mail and no push: links a mail would carry are printed to stdout instead.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Store {

    static final int AGENCY = 2;
    static final int INDEPENDENT_AGENT = 3;
    static final int PROPERTY_OWNER = 4;
    static final int AGENT = 5;

    static final class User {
        long id;
        int roleId;
        String email, password, firstName, lastName, agencyName, phone, designation;
        String about, address, website, youtubeUrl, videoUrl, videoType, industryYears, specialities;
        String pictureUrl, slug, deviceToken, osType, createdAt, updatedAt;
        long pictureId, agencyId;
        int locationId, stateId;
        boolean emailConfirmed, suspended, newsletter;
        List<Integer> coverage = new ArrayList<>();

        boolean isAgent() {
            return roleId == AGENT || roleId == INDEPENDENT_AGENT;
        }

        String displayName() {
            if (roleId == AGENCY) return agencyName;
            return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        }
    }

    static final class Listing {
        long id, ownerId;
        JsonObject data;
        int status;
        boolean sold;
        String createdAt, updatedAt, soldAt;
    }

    static final class Draft {
        long id, ownerId;
        JsonObject data;
        String createdAt, updatedAt;
    }

    static final class Media {
        long id, ownerId;
        String kind, dir, fileName, contentType, slug, url, createdAt;
        byte[] bytes;
    }

    static final class Review {
        long id, userId;
        int stars;
        String name, email, phone, comment, createdAt;
    }

    static final class Checkout {
        String accessCode, reference, createdAt;
        long userId;
        int packageId, quantity;
        List<Integer> vas = new ArrayList<>();
        double amount;
        boolean paid;
    }

    static final class Purchase {
        long userId;
        JsonObject item;
        boolean vas;
        int quantity;
        long startMillis, expiryMillis;
        String reference;

        boolean active(long now) {
            return startMillis <= now && now < expiryMillis;
        }
    }

    static final class Note {
        long id, userId;
        String message, createdAt;
        boolean read;
    }

    static final class Activity {
        long id, userId;
        String title, date;
    }

    final Seed seed;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> apiTokens = new HashMap<>();
    final Map<String, Long> verifyTokens = new HashMap<>();
    final Map<String, Long> resetTokens = new HashMap<>();
    final Map<Long, Listing> listings = new LinkedHashMap<>();
    final Map<Long, Draft> drafts = new LinkedHashMap<>();
    final Map<Long, Media> media = new LinkedHashMap<>();
    final List<Review> reviews = new ArrayList<>();
    final List<JsonObject> ratingRequests = new ArrayList<>();
    final Map<String, Checkout> checkouts = new LinkedHashMap<>();
    final List<Purchase> purchases = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<Activity> activities = new ArrayList<>();
    final List<String> printedLinks = new ArrayList<>();
    String fileBase = "";
    private long nextId = 1;
    private final SecureRandom random = new SecureRandom();

    Store(Seed seed) {
        this.seed = seed;
    }

    long newId() {
        return nextId++;
    }

    String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    /** UTC with a trailing Z, which the app's DateUtils.parseDate reads as UTC. */
    static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    // ---------------------------------------------------------------- accounts

    /** The caller named by "Authorization: Bearer <token>", or a 401. */
    User auth(Http.Req r) {
        User u = authOrNull(r);
        if (u == null) throw Http.error(401, "Unauthenticated.");
        return u;
    }

    User authOrNull(Http.Req r) {
        String h = r.header("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Long id = apiTokens.get(h.substring(7).trim());
        return id == null ? null : users.get(id);
    }

    String issueApiToken(User u) {
        String token = newToken(24);
        apiTokens.put(token, u.id);
        return token;
    }

    User byEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (email.trim().equalsIgnoreCase(u.email)) return u;
        return null;
    }

    User bySlug(String slug) {
        for (User u : users.values()) if (slug != null && slug.equalsIgnoreCase(u.slug)) return u;
        return null;
    }

    String uniqueSlug(String name, long selfId) {
        String base = (name == null ? "" : name).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-")
                .replaceAll("^-+|-+$", "");
        if (base.isEmpty()) base = "user";
        String slug = base;
        for (int n = 2; ; n++) {
            User other = bySlug(slug);
            if (other == null || other.id == selfId) return slug;
            slug = base + "-" + n;
        }
    }

    /** Prints a link a mail would carry, and keeps it for StubServer.lastLink(). */
    void printLink(String what, String email, String link) {
        printedLinks.add(link);
        System.out.println("[stub-server] " + what + " for " + email + ": " + link);
        System.out.flush();
    }

    boolean hasActiveSubscription(User u) {
        long t = System.currentTimeMillis();
        for (Purchase p : purchases) if (p.userId == u.id && !p.vas && p.active(t)) return true;
        return false;
    }

    boolean hasActiveVas(long userId, String feature) {
        long t = System.currentTimeMillis();
        for (Purchase p : purchases) {
            if (p.userId != userId || !p.vas || !p.active(t)) continue;
            JsonObject seedVas = seed.byId("vas_services", Http.num(p.item, "id"));
            if (seedVas != null && feature.equals(Http.str(seedVas, "feature"))) return true;
        }
        return false;
    }

    /** The coverage an agent works in: its own, or its agency's when it has none. */
    List<Integer> coverageOf(User u) {
        if (u.coverage.isEmpty() && u.roleId == AGENT && users.containsKey(u.agencyId)) {
            return users.get(u.agencyId).coverage;
        }
        return u.coverage;
    }

    // ---------------------------------------------------------------- feed

    void notify(long userId, String message) {
        Note n = new Note();
        n.id = newId();
        n.userId = userId;
        n.message = message;
        n.createdAt = now();
        notes.add(n);
    }

    void log(long userId, String title) {
        Activity a = new Activity();
        a.id = newId();
        a.userId = userId;
        a.title = title;
        a.date = now();
        activities.add(a);
    }
}
