/*
 * Stand-in for the app's backend: the dashboard. GET dashboard computes the caller's statistics
 * (listings by state, drafts, reviews, agents, coverage, current package) from what is stored,
 * with the caller's recent activity (the last 20 things it did through the API) and its in-app
 * notifications (ratings received, new listings in its coverage, agency changes, purchases);
 * a notification counts as read once a dashboard answer has delivered it, as the app sends no read
 * call.
 * POST clear-notifications deletes the caller's notifications. No push messages are sent.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

final class DashboardRoutes {

    private final Store store;

    DashboardRoutes(Store store) {
        this.store = store;
    }

    Http.Res route(Http.Req r) {
        if (r.is("GET", "dashboard")) return dashboard(store.auth(r));
        if (r.is("POST", "clear-notifications")) {
            Store.User u = store.auth(r);
            store.notes.removeIf(n -> n.userId == u.id);
            return Http.ok("Notifications cleared", null);
        }
        return null;
    }

    private Http.Res dashboard(Store.User u) {
        int active = 0, pending = 0, sold = 0, drafts = 0, reviews = 0, agents = 0;
        long stars = 0;
        for (Store.Listing l : store.listings.values()) {
            if (l.ownerId != u.id) continue;
            if (l.sold) sold++;
            else if (l.status == 1) active++;
            else pending++;
        }
        for (Store.Draft d : store.drafts.values()) if (d.ownerId == u.id) drafts++;
        for (Store.Review rv : store.reviews) {
            if (rv.userId == u.id) {
                reviews++;
                stars += rv.stars;
            }
        }
        for (Store.User a : store.users.values()) if (a.roleId == Store.AGENT && a.agencyId == u.id) agents++;
        String plan = "None";
        long t = System.currentTimeMillis();
        for (Store.Purchase p : store.purchases) {
            if (p.userId == u.id && !p.vas && p.active(t)) plan = Http.str(p.item, "name");
        }
        JsonArray stats = new JsonArray();
        stat(stats, "Active listings", String.valueOf(active));
        stat(stats, "Pending listings", String.valueOf(pending));
        stat(stats, "Sold", String.valueOf(sold));
        stat(stats, "Drafts", String.valueOf(drafts));
        if (u.roleId != Store.PROPERTY_OWNER) {
            stat(stats, "Reviews", String.valueOf(reviews));
            stat(stats, "Average rating", reviews == 0 ? "-" : String.format(java.util.Locale.ENGLISH, "%.1f", stars * 1.0 / reviews));
            stat(stats, "Coverage areas", String.valueOf(store.coverageOf(u).size()));
        }
        if (u.roleId == Store.AGENCY) stat(stats, "Agents", String.valueOf(agents));
        stat(stats, "Subscription", plan);

        List<JsonElement> activity = new ArrayList<>();
        for (Store.Activity a : store.activities) if (a.userId == u.id) activity.add(Views.activity(a));
        activity = Views.newestFirst(activity);
        List<JsonElement> notes = new ArrayList<>();
        for (Store.Note n : store.notes) {
            if (n.userId != u.id) continue;
            notes.add(Views.note(n));
            n.read = true;
        }
        return Http.ok("Dashboard", Http.obj("statistics", stats,
                "activity", activity.subList(0, Math.min(20, activity.size())),
                "notifications", Views.newestFirst(notes)));
    }

    private static void stat(JsonArray stats, String label, String value) {
        stats.add(Http.obj("id", stats.size() + 1, "label", label, "value", value));
    }
}
