/*
 * Stand-in for the app's backend: agents, agencies, property owners and ratings.
 * agent/create and PUT agents (an agency managing its own agents, RegisterForm bodies),
 * agent/list (the caller agency's agents), agent/suspend (form field agent_id; toggles),
 * agent/search and agency/search (paged, optional coverage_location_id), agency/agent/list/{id},
 * agent|agency|property-owner /show/{id} and /p/{slug} (a profile's id is its user's id),
 * rating/rate, rating/reviews/{userId} and rating/request/ (printed, since there is no mail/SMS).
 * Holders of the "top agent" VAS come first in searches; there is no other ranking.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PeopleRoutes {

    private static final int PER_PAGE = 10;

    private final Store store;
    private final Views views;
    private final AccountRoutes accounts;

    PeopleRoutes(Store store, Views views, AccountRoutes accounts) {
        this.store = store;
        this.views = views;
        this.accounts = accounts;
    }

    Http.Res route(Http.Req r) {
        if (r.is("POST", "agent/create")) return createAgent(r);
        if (r.is("PUT", "agents")) return updateAgent(r);
        if (r.is("GET", "agent/list")) return myAgents(r);
        if (r.is("POST", "agent/suspend")) return suspend(r);
        if (r.is("GET", "agent/search")) return search(r, false);
        if (r.is("GET", "agency/search")) return search(r, true);
        if (r.is("GET", "agency/agent/list/*")) return agencyAgents(r);
        if (r.is("GET", "agent/show/*")) return show(byId(r.argLong(0)), "agent");
        if (r.is("GET", "agent/p/*")) return show(store.bySlug(r.arg(0)), "agent");
        if (r.is("GET", "agency/show/*")) return show(byId(r.argLong(0)), "agency");
        if (r.is("GET", "agency/p/*")) return show(store.bySlug(r.arg(0)), "agency");
        if (r.is("GET", "property-owner/show/*")) return show(byId(r.argLong(0)), "property-owner");
        if (r.is("GET", "property-owner/p/*")) return show(store.bySlug(r.arg(0)), "property-owner");
        if (r.is("POST", "rating/rate")) return rate(r);
        if (r.is("GET", "rating/reviews/*")) return reviews(r);
        if (r.is("POST", "rating/request")) return requestRating(r);
        return null;
    }

    private Store.User byId(long id) {
        return store.users.get(id);
    }

    private Store.User agency(Http.Req r) {
        Store.User u = store.auth(r);
        if (u.roleId != Store.AGENCY) throw Http.error(403, "Only agencies can manage agents.");
        return u;
    }

    private Store.User ownAgent(Store.User agency, long agentId) {
        Store.User a = store.users.get(agentId);
        if (a == null || a.roleId != Store.AGENT) throw Http.error(404, "Agent not found.");
        if (a.agencyId != agency.id) throw Http.error(403, "This agent is not in your agency.");
        return a;
    }

    private Http.Res createAgent(Http.Req r) {
        Store.User agency = agency(r);
        Store.User a = accounts.createAccount(r.json(), Store.AGENT);
        a.agencyId = agency.id;
        store.notify(a.id, agency.agencyName + " added you as an agent.");
        store.log(agency.id, "Added " + a.displayName() + " as an agent");
        return Http.ok("Agent created. A confirmation link has been sent to " + a.email + ".", views.details(a));
    }

    private Http.Res updateAgent(Http.Req r) {
        Store.User agency = agency(r);
        JsonObject b = r.json();
        Store.User a = ownAgent(agency, Http.num(b, "id"));
        AccountRoutes.checkRegisterForm(b, Store.AGENT, false);
        String email = Http.text(b, "email");
        Store.User other = store.byEmail(email);
        if (other != null && other.id != a.id) throw Http.error(422, "The email has already been taken.");
        a.email = email;
        a.firstName = AccountRoutes.first(b, "firstname", "first_name");
        a.lastName = AccountRoutes.first(b, "lastname", "last_name");
        if (b.has("telephone")) a.phone = Http.str(b, "telephone");
        if (b.has("designation")) a.designation = Http.str(b, "designation");
        String password = Http.str(b, "password");
        if (password != null && !password.isEmpty()) a.password = password;
        a.slug = store.uniqueSlug(a.displayName(), a.id);
        a.updatedAt = Store.now();
        store.log(agency.id, "Updated agent " + a.displayName());
        return Http.ok("Agent updated", views.details(a));
    }

    private Http.Res myAgents(Http.Req r) {
        Store.User agency = agency(r);
        List<JsonElement> out = new ArrayList<>();
        for (Store.User a : store.users.values()) {
            if (a.roleId == Store.AGENT && a.agencyId == agency.id) out.add(views.details(a));
        }
        return Http.list("Agents", out, r);
    }

    private Http.Res suspend(Http.Req r) {
        Store.User agency = agency(r);
        String id = r.form().get("agent_id");
        if (id == null) id = Http.str(r.json(), "agent_id");
        Store.User a = ownAgent(agency, Http.toInt(id, 0));
        a.suspended = !a.suspended;
        a.updatedAt = Store.now();
        if (a.suspended) store.apiTokens.values().removeIf(v -> v == a.id);
        store.log(agency.id, (a.suspended ? "Suspended " : "Reinstated ") + a.displayName());
        return Http.ok(a.suspended ? "Agent suspended" : "Agent reinstated", views.details(a));
    }

    private boolean covers(Store.User u, int locId) {
        return store.coverageOf(u).contains(locId) || u.locationId == locId;
    }

    private boolean topAgent(Store.User u) {
        return store.hasActiveVas(u.id, "top_agent") || (u.roleId == Store.AGENT && store.hasActiveVas(u.agencyId, "top_agent"));
    }

    private Http.Res search(Http.Req r, boolean agencies) {
        int loc = r.qInt("coverage_location_id", 0);
        List<JsonElement> top = new ArrayList<>();
        List<JsonElement> rest = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            boolean kind = agencies ? u.roleId == Store.AGENCY : u.isAgent();
            if (!kind || !u.emailConfirmed || u.suspended) continue;
            if (loc > 0 && !covers(u, loc)) continue;
            (topAgent(u) ? top : rest).add(views.details(u));
        }
        List<JsonElement> out = new ArrayList<>(Views.newestFirst(top));
        out.addAll(Views.newestFirst(rest));
        return Http.paged(agencies ? "Agencies" : "Agents", out, r, PER_PAGE);
    }

    private Http.Res agencyAgents(Http.Req r) {
        Store.User agency = byId(r.argLong(0));
        if (agency == null || agency.roleId != Store.AGENCY) throw Http.error(404, "Agency not found.");
        List<JsonElement> out = new ArrayList<>();
        for (Store.User a : store.users.values()) {
            if (a.roleId == Store.AGENT && a.agencyId == agency.id && !a.suspended) out.add(views.details(a));
        }
        return Http.paged("Agents", out, r, PER_PAGE);
    }

    private Http.Res show(Store.User u, String kind) {
        boolean fits = u != null && (kind.equals("agent") ? u.isAgent()
                : kind.equals("agency") ? u.roleId == Store.AGENCY : u.roleId == Store.PROPERTY_OWNER);
        if (!fits) {
            throw Http.error(404, (kind.equals("agent") ? "Agent" : kind.equals("agency") ? "Agency" : "Property owner")
                    + " not found.");
        }
        return Http.ok("Profile", views.details(u));
    }

    private Http.Res rate(Http.Req r) {
        JsonObject b = r.json();
        Store.User target = store.users.get(Http.num(b, "user_id"));
        if (target == null) throw Http.error(404, "The user to rate was not found.");
        int stars = (int) Http.num(b, "num_stars");
        if (stars < 1 || stars > 5) throw Http.error(422, "Please set a rating from 1 to 5 stars.");
        if (Http.text(b, "name") == null) throw Http.error(422, "Your name is required.");
        if (Http.text(b, "email") == null) throw Http.error(422, "Your email is required.");
        Store.User caller = store.authOrNull(r);
        if (caller != null && caller.id == target.id) throw Http.error(422, "You cannot rate yourself.");
        Store.Review rv = new Store.Review();
        rv.id = store.newId();
        rv.userId = target.id;
        rv.stars = stars;
        rv.name = Http.text(b, "name");
        rv.email = Http.text(b, "email");
        rv.phone = Http.text(b, "telephone");
        rv.comment = Http.str(b, "comment");
        rv.createdAt = Store.now();
        store.reviews.add(rv);
        store.notify(target.id, rv.name + " rated you " + stars + (stars == 1 ? " star." : " stars."));
        return Http.ok("Thank you for your review", views.review(rv));
    }

    private Http.Res reviews(Http.Req r) {
        Store.User target = byId(r.argLong(0));
        if (target == null) throw Http.error(404, "User not found.");
        List<JsonElement> out = new ArrayList<>();
        for (Store.Review rv : store.reviews) if (rv.userId == target.id) out.add(views.review(rv));
        return Http.list("Reviews", Views.newestFirst(out), r);
    }

    private Http.Res requestRating(Http.Req r) {
        Store.User u = store.auth(r);
        JsonObject b = r.json();
        String email = Http.text(b, "email");
        String phone = Http.text(b, "phone");
        if (email == null && phone == null) throw Http.error(422, "Please set a phone number or an email address.");
        JsonObject request = Http.obj("user_id", u.id, "email", email, "phone", phone,
                "message", Http.str(b, "message"), "created_at", Store.now());
        store.ratingRequests.add(request);
        String to = email != null ? email : phone;
        System.out.println("[stub-server] rating request for " + to + " from " + u.displayName() + ": "
                + views.profileLink(u));
        System.out.flush();
        store.log(u.id, "Requested a rating from " + to);
        return Http.ok("Your rating request has been sent to " + to, request);
    }
}
