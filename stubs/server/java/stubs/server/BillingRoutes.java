/*
 * Stand-in for the app's backend: subscriptions. pricing/subscription/list and pricing/vas/list
 * (from the seed file), checkout (prices the cart {subscription{id,quantity}, vas[], total} on the
 * server and answers a Paystack-style access_code plus a reference), subscribe (takes the paid
 * Paystack Transaction, found by its reference / id / access_code among the caller's unpaid
 * checkouts, and records what that cart bought), subscription/me and vas/me.
 * It talks to no payment provider: whoever calls subscribe with a checkout's code has paid.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class BillingRoutes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Store store;
    private final Views views;

    BillingRoutes(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    Http.Res route(Http.Req r) {
        if (r.is("GET", "pricing/subscription/list")) {
            return Http.list("Subscription packages", store.seed.served("subscription_packages"), r);
        }
        if (r.is("GET", "pricing/vas/list")) return Http.list("Value added services", store.seed.served("vas_services"), r);
        if (r.is("POST", "checkout")) return checkout(r);
        if (r.is("POST", "subscribe")) return subscribe(r);
        if (r.is("GET", "subscription/me")) return mine(r, false);
        if (r.is("GET", "vas/me")) return mine(r, true);
        return null;
    }

    private Http.Res checkout(Http.Req r) {
        Store.User u = store.auth(r);
        JsonObject cart = r.json().has("cart") && r.json().get("cart").isJsonObject()
                ? r.json().getAsJsonObject("cart") : null;
        if (cart == null) throw Http.error(422, "The cart is empty.");
        Store.Checkout c = new Store.Checkout();
        if (cart.has("subscription") && cart.get("subscription").isJsonObject()) {
            JsonObject sub = cart.getAsJsonObject("subscription");
            c.packageId = (int) Http.num(sub, "id");
            c.quantity = (int) Math.max(1, Http.num(sub, "quantity"));
            JsonObject pkg = store.seed.byId("subscription_packages", c.packageId);
            if (c.packageId > 0 && pkg == null) throw Http.error(422, "The selected package is not available.");
            if (pkg != null) c.amount += Http.dbl(pkg, "price") * c.quantity;
        }
        for (long id : Http.ids(cart.get("vas"))) {
            JsonObject vas = store.seed.byId("vas_services", id);
            if (vas == null) throw Http.error(422, "A selected service is not available.");
            c.vas.add((int) id);
            c.amount += Http.dbl(vas, "amount");
        }
        if (c.packageId <= 0 && c.vas.isEmpty()) throw Http.error(422, "The cart is empty.");
        c.userId = u.id;
        c.accessCode = store.newToken(7);
        c.reference = "T" + store.newToken(7);
        c.createdAt = Store.now();
        store.checkouts.put(c.accessCode, c);
        return Http.ok("Checkout started", Http.obj("access_code", c.accessCode, "reference", c.reference,
                "amount", c.amount, "currency", "NGN"));
    }

    private Store.Checkout findCheckout(Store.User u, JsonObject b) {
        for (String key : new String[]{"reference", "id", "access_code", "trxref"}) {
            String v = Http.text(b, key);
            if (v == null) continue;
            for (Store.Checkout c : store.checkouts.values()) {
                if (c.userId == u.id && (v.equals(c.accessCode) || v.equals(c.reference))) return c;
            }
        }
        return null;
    }

    private Http.Res subscribe(Http.Req r) {
        Store.User u = store.auth(r);
        Store.Checkout c = findCheckout(u, r.json());
        if (c == null) throw Http.error(422, "The payment could not be verified.");
        if (c.paid) throw Http.error(422, "This payment has already been used.");
        c.paid = true;
        long now = System.currentTimeMillis();
        List<String> bought = new ArrayList<>();
        if (c.packageId > 0) {
            JsonObject pkg = store.seed.byId("subscription_packages", c.packageId);
            Store.Purchase p = purchase(u, pkg, false, c.quantity, now, c.reference);
            p.expiryMillis = now + Http.num(pkg, "duration_days") * DAY * c.quantity;
            bought.add(Http.str(pkg, "name") + (c.quantity > 1 ? " x" + c.quantity : ""));
            store.notify(u.id, "Your " + Http.str(pkg, "name") + " subscription is active until "
                    + Store.format(p.expiryMillis) + ".");
        }
        for (int id : c.vas) {
            JsonObject vas = store.seed.byId("vas_services", id);
            Store.Purchase p = purchase(u, vas, true, 1, now, c.reference);
            p.expiryMillis = now + Http.num(vas, "duration_days") * DAY;
            bought.add(Http.str(vas, "header"));
        }
        store.log(u.id, "Bought " + String.join(", ", bought));
        return Http.ok("Subscription successful", null);
    }

    private Store.Purchase purchase(Store.User u, JsonObject item, boolean vas, int quantity, long now, String ref) {
        Store.Purchase p = new Store.Purchase();
        p.userId = u.id;
        p.item = item;
        p.vas = vas;
        p.quantity = quantity;
        p.startMillis = now;
        p.reference = ref;
        store.purchases.add(p);
        return p;
    }

    private Http.Res mine(Http.Req r, boolean vas) {
        Store.User u = store.auth(r);
        List<JsonElement> out = new ArrayList<>();
        for (Store.Purchase p : store.purchases) if (p.userId == u.id && p.vas == vas) out.add(views.purchase(p));
        return Http.list(vas ? "Value added services" : "Subscriptions", Views.newestFirst(out), r);
    }
}
