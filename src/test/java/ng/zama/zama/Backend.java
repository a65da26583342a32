/*
 * Shares one stub server per Robolectric sandbox through a static field and lets tests reach it
 * directly over HTTPS. start must run before the app makes requests: it starts the server on first
 * use and sets the base-URL system properties. call and confirmedUser build on start to create
 * accounts and data, and waitFor drives the main looper while asynchronous work finishes.
 */
package ng.zama.zama;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import butterknife.internal.DebouncingOnClickListener;

import stubs.server.StubServer;

/**
 * Test support: one backend stand-in (stubs/server) per test sandbox, with the app's base URL
 * settings pointed at it, and a wait that runs the main looper while background requests finish.
 */
public final class Backend {

    /**
     * Null until the first start in this class loader; this class never stops the server.
     */
    private static StubServer server;

    private Backend() {
    }

    /**
     * Starts the stand-in once per sandbox and points the app at it; call before the app is
     * created. Also re-enables ButterKnife's click debounce, which a test that ended between a
     * click and the main-looper task that re-enables it leaves off for every later test in the JVM.
     */
    public static synchronized StubServer start() {
        try {
            // Sets the private static enabled flag by reflection on every start call, not just the
            // first, so each test begins with clicks accepted.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The class lock makes the null check and the creation happen once, even when several
        // threads call start.
        if (server == null) {
            try {
                server = new StubServer();
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Set on each call: a test in another sandbox (another graphics mode) has its own server.
        System.setProperty("zama.api.baseUrl", server.urls().api);
        System.setProperty("zama.geocode.baseUrl", server.urls().geocode);
        return server;
    }

    /**
     * Arranges server state as another client would: sends a JSON request to the stand-in's API
     * (path relative to its base URL, token may be null) and returns the answer's JSON.
     */
    public static JsonObject call(String method, String path, String token, JsonObject body) {
        try {
            // Calling start here makes call usable without an earlier start, and it reuses the
            // running server.
            HttpsURLConnection c = (HttpsURLConnection) new URL(start().urls().api + path).openConnection();
            // The connection trusts the server through its client SSL context rather than the
            // JVM's default trust store.
            c.setSSLSocketFactory(StubServer.clientSslContext().getSocketFactory());
            c.setRequestMethod(method);
            c.setRequestProperty("Accept", "application/json");
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws for statuses of 400 and above, so those are read from the
            // error stream and their JSON body is returned.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            // The \A delimiter makes next() return the whole stream as one token; an empty body
            // parses as {}.
            try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JsonElement json = JsonParser.parseString(scanner.hasNext() ? scanner.next() : "{}");
                return json.getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Registers an account of the given role (ui/register/UserRole id) with a confirmed email,
     * through the stand-in's register and printed verification link, and returns its API token.
     */
    public static String confirmedUser(int roleId, String email, String password) {
        JsonObject form = new JsonObject();
        form.addProperty("role_id", roleId);
        form.addProperty("firstname", "Ada");
        form.addProperty("lastname", "Obi");
        form.addProperty("agency_name", "Obi Homes");
        form.addProperty("email", email);
        form.addProperty("password", password);
        form.addProperty("confirm_password", password);
        call("POST", "register", null, form);
        // Uses the verification link the server recorded for this registration; the token is the
        // text after the link's last slash.
        String link = start().lastLink();
        JsonObject verify = new JsonObject();
        verify.addProperty("token", link.substring(link.lastIndexOf('/') + 1));
        call("POST", "verify", null, verify);
        JsonObject login = new JsonObject();
        login.addProperty("email", email);
        login.addProperty("password", password);
        // If any step failed, the login answer lacks data or token and this line throws
        // NullPointerException.
        return call("POST", "login", null, login).getAsJsonObject("data").get("token").getAsString();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is in real time, however far the looper's own clock moves.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs every task due now on the paused main looper, delivering callbacks posted
            // by background work before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            try {
                // The short sleep gives background threads time to progress between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
