/*
 * Stand-in for the app's backend: accounts. register (roles 2 agency, 3 independent agent,
 * 4 property owner, 5 agent, as ui/register/UserRole numbers them), login -> API token, me,
 * verify (token of a printed verification link), forget-password / reset-password (token of a
 * printed reset link), profile/update/agency|property-owner|agent for the caller's own role,
 * register/device and logout. No mail is sent: the verification and reset links are printed to
 * stdout (https://listings.example/verify/<token>, .../reset-password/<token>). Passwords are
 * kept in memory as given; there is no rate limiting and no e-mail re-verification on change.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AccountRoutes {

    private final Store store;
    private final Views views;

    AccountRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    Http.Res route(Http.Req r) {
        if (r.is("POST", "register")) return register(r.json());
        if (r.is("POST", "login")) return login(r.json());
        if (r.is("GET", "me")) return Http.ok("Profile", views.user(store.auth(r)));
        if (r.is("POST", "verify")) return verify(r.json());
        if (r.is("POST", "forget-password")) return forgetPassword(r.json());
        if (r.is("POST", "reset-password")) return resetPassword(r.json());
        if (r.is("POST", "profile/update/agency")) return updateProfile(r, Store.AGENCY);
        if (r.is("POST", "profile/update/property-owner")) return updateProfile(r, Store.PROPERTY_OWNER);
        if (r.is("POST", "profile/update/agent")) return updateProfile(r, Store.AGENT);
        if (r.is("POST", "register/device")) return registerDevice(r);
        if (r.is("POST", "logout")) return logout(r);
        return null;
    }

    /** Checks a RegisterForm body; shared with agent/create and PUT agents. */
    static void checkRegisterForm(JsonObject b, int roleId, boolean passwordRequired) {
        String first = first(b, "firstname", "first_name");
        String last = first(b, "lastname", "last_name");
        if (roleId == Store.AGENCY) {
            if (Http.text(b, "agency_name") == null) throw Http.error(422, "Agency name is required.");
        } else if (first == null || last == null) {
            throw Http.error(422, "First name and last name are required.");
        }
        String email = Http.text(b, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Http.error(422, "A valid email address is required.");
        }
        String password = Http.str(b, "password");
        if (password == null || password.isEmpty()) {
            if (passwordRequired) throw Http.error(422, "Please set a password.");
        } else {
            if (password.length() < 6) throw Http.error(422, "The password must be at least 6 characters.");
            String confirm = Http.str(b, "confirm_password");
            if (confirm != null && !confirm.equals(password)) throw Http.error(422, "Passwords do not match.");
        }
    }

    static String first(JsonObject b, String... keys) {
        for (String k : keys) {
            String v = Http.text(b, k);
            if (v != null) return v;
        }
        return null;
    }

    /** Makes a new, unconfirmed account from a RegisterForm body and prints its verification link. */
    Store.User createAccount(JsonObject b, int roleId) {
        checkRegisterForm(b, roleId, true);
        if (store.byEmail(Http.text(b, "email")) != null) throw Http.error(422, "The email has already been taken.");
        Store.User u = new Store.User();
        u.id = store.newId();
        u.roleId = roleId;
        u.email = Http.text(b, "email");
        u.password = Http.str(b, "password");
        u.firstName = first(b, "firstname", "first_name");
        u.lastName = first(b, "lastname", "last_name");
        u.agencyName = Http.text(b, "agency_name");
        u.phone = Http.text(b, "telephone");
        u.designation = Http.text(b, "designation");
        u.newsletter = Http.bool(b, "receive_newsletter");
        u.createdAt = u.updatedAt = Store.now();
        u.slug = store.uniqueSlug(u.displayName(), u.id);
        store.users.put(u.id, u);
        String token = store.newToken(16);
        store.verifyTokens.put(token, u.id);
        store.printLink("verification link", u.email, "https://listings.example/verify/" + token);
        return u;
    }

    private Http.Res register(JsonObject b) {
        int roleId = (int) Http.num(b, "role_id");
        if (roleId < Store.AGENCY || roleId > Store.AGENT) throw Http.error(422, "Please choose an account type.");
        Store.User u = createAccount(b, roleId);
        store.log(u.id, "Created your account");
        return Http.ok("Registration successful. Check your email to confirm your account.",
                Http.obj("token", store.issueApiToken(u), "is_email_confirmed", false, "is_verified", false));
    }

    private Http.Res login(JsonObject b) {
        Store.User u = store.byEmail(Http.text(b, "email"));
        String password = Http.str(b, "password");
        if (u == null || password == null || !password.equals(u.password)) {
            throw Http.error(422, "Invalid email or password.");
        }
        if (u.suspended) throw Http.error(403, "This account has been suspended.");
        return Http.ok("Login successful", Http.obj("token", store.issueApiToken(u)));
    }

    private Http.Res verify(JsonObject b) {
        String token = Http.text(b, "token");
        Long id = token == null ? null : store.verifyTokens.remove(token);
        Store.User u = id == null ? null : store.users.get(id);
        if (u == null) throw Http.error(422, "This verification link is invalid or has already been used.");
        u.emailConfirmed = true;
        u.updatedAt = Store.now();
        store.notify(u.id, "Welcome! Your email address has been confirmed.");
        return Http.ok("Your email has been confirmed. You can now log in.", null);
    }

    private Http.Res forgetPassword(JsonObject b) {
        Store.User u = store.byEmail(Http.text(b, "email"));
        if (u == null) throw Http.error(422, "We can't find a user with that email address.");
        String token = store.newToken(16);
        store.resetTokens.put(token, u.id);
        store.printLink("password reset link", u.email, "https://listings.example/reset-password/" + token);
        return Http.ok("We have emailed you a link to reset your password.", null);
    }

    private Http.Res resetPassword(JsonObject b) {
        String token = Http.text(b, "token");
        String password = Http.str(b, "new_password");
        Long id = token == null ? null : store.resetTokens.get(token);
        Store.User u = id == null ? null : store.users.get(id);
        if (u == null) throw Http.error(422, "This password reset link is invalid or has already been used.");
        if (password == null || password.length() < 6) throw Http.error(422, "The password must be at least 6 characters.");
        store.resetTokens.remove(token);
        u.password = password;
        u.updatedAt = Store.now();
        // every session of the account ends with the old password
        store.apiTokens.values().removeIf(v -> v == u.id);
        return Http.ok("Your password has been reset. You can now log in.", null);
    }

    private Http.Res updateProfile(Http.Req r, int endpointRole) {
        Store.User u = store.auth(r);
        boolean fits = endpointRole == Store.AGENT ? u.isAgent() : u.roleId == endpointRole;
        if (!fits) throw Http.error(403, "This profile type does not match your account.");
        JsonObject b = r.json();
        String email = Http.text(b, "email");
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Http.error(422, "A valid email address is required.");
            if (store.byEmail(email) != null) throw Http.error(422, "The email has already been taken.");
            u.email = email;
        }
        if (u.roleId == Store.AGENCY) {
            if (b.has("agency_name") && Http.text(b, "agency_name") == null) throw Http.error(422, "Agency name is required.");
            if (Http.text(b, "agency_name") != null) u.agencyName = Http.text(b, "agency_name");
        } else {
            if (b.has("first_name") && Http.text(b, "first_name") == null
                    || b.has("last_name") && Http.text(b, "last_name") == null) {
                throw Http.error(422, "First name and last name are required.");
            }
            if (Http.text(b, "first_name") != null) u.firstName = Http.text(b, "first_name");
            if (Http.text(b, "last_name") != null) u.lastName = Http.text(b, "last_name");
        }
        long cityId = Http.num(b, "location_id");
        if (cityId > 0) {
            JsonObject city = store.seed.city(cityId);
            if (city == null) throw Http.error(422, "The selected city is invalid.");
            u.locationId = (int) cityId;
            u.stateId = (int) Http.num(city, "state_id");
        }
        if (b.has("coverage_area") && b.get("coverage_area").isJsonArray()) {
            List<Integer> coverage = new ArrayList<>();
            for (long id : Http.ids(b.get("coverage_area"))) {
                if (store.seed.city(id) == null) throw Http.error(422, "A selected coverage area is invalid.");
                if (!coverage.contains((int) id)) coverage.add((int) id);
            }
            u.coverage = coverage;
        }
        if (b.has("telephone")) u.phone = Http.str(b, "telephone");
        if (b.has("about")) u.about = Http.str(b, "about");
        if (b.has("address")) u.address = Http.str(b, "address");
        if (b.has("website")) u.website = Http.str(b, "website");
        if (b.has("youtube_url")) u.youtubeUrl = Http.str(b, "youtube_url");
        if (b.has("video_url")) u.videoUrl = Http.text(b, "video_url");
        if (b.has("video_type")) u.videoType = Http.str(b, "video_type");
        if (b.has("industry_years")) u.industryYears = Http.str(b, "industry_years");
        if (b.has("specialities")) u.specialities = Http.str(b, "specialities");
        if (Http.text(b, "image_url") != null) u.pictureUrl = Http.text(b, "image_url");
        if (Http.num(b, "picture_id") > 0) u.pictureId = Http.num(b, "picture_id");
        String password = Http.str(b, "password");
        if (password != null && !password.isEmpty()) {
            if (password.length() < 6) throw Http.error(422, "The password must be at least 6 characters.");
            u.password = password;
        }
        u.slug = store.uniqueSlug(u.displayName(), u.id);
        u.updatedAt = Store.now();
        store.log(u.id, "Updated your profile");
        return Http.ok("Profile updated successfully", views.user(u));
    }

    private Http.Res registerDevice(Http.Req r) {
        Store.User u = store.auth(r);
        JsonObject b = r.json();
        String token = Http.text(b, "device_token");
        if (token == null) throw Http.error(422, "The device token is required.");
        u.deviceToken = token;
        u.osType = Http.text(b, "os_type");
        return Http.ok("Device registered", null);
    }

    private Http.Res logout(Http.Req r) {
        store.auth(r);
        String h = r.header("Authorization");
        store.apiTokens.remove(h.substring(7).trim());
        return Http.ok("Logged out", null);
    }
}
