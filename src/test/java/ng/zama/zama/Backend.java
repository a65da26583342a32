package ng.zama.zama;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Test support: one backend stand-in (stubs/server) per test JVM, with the app's base URL settings
 * pointed at it, and a wait that runs the main looper while background requests finish.
 */
public final class Backend {

    private static StubServer server;

    private Backend() {
    }

    /** Starts the stand-in once and points the app at it; call before the app is created. */
    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = new StubServer();
                StubServer.BaseUrls urls = server.start();
                System.setProperty("zama.api.baseUrl", urls.api);
                System.setProperty("zama.geocode.baseUrl", urls.geocode);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
