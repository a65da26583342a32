/*
 * Stand-in for the app's backend and for the geocoding web service: one HTTPS server on
 * 127.0.0.1 (JDK com.sun.net.httpserver, self-signed certificate for "localhost" from
 * stubs/localhost.p12) serving
 *   https://localhost:PORT/v1/       the paths of MainApiService, UserApi and PropertyLookupApi,
 *   https://localhost:PORT/maps/api/ the paths of GeocodeApi,
 *   https://localhost:PORT/files/    the media uploaded through /v1/.
 * Every answer comes from in-memory state that earlier requests left (see Store) plus the seed
 * file stubs/server/seed.json. There is no persistence, no mail, no push and no payment
 * provider; the verification / reset links a mail would carry are printed to stdout and kept
 * for lastLink(). Start it with main (prints the base URLs) or, in tests, new StubServer().start().
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class StubServer {

    /** Password of stubs/localhost.p12 (the server key) and stubs/truststore.p12 (its certificate). */
    public static final String STORE_PASSWORD = "changeit";
    public static final String KEYSTORE_FILE = "stubs/localhost.p12";
    public static final String TRUSTSTORE_FILE = "stubs/truststore.p12";

    /** The base URLs a started server answers on. */
    public static final class BaseUrls {
        /** e.g. https://localhost:PORT/v1/ for MainApiService, UserApi and PropertyLookupApi. */
        public final String api;
        /** e.g. https://localhost:PORT/maps/api/ for GeocodeApi. */
        public final String geocode;
        /** e.g. https://localhost:PORT/files/, where uploaded media are served. */
        public final String files;
        public final int port;

        BaseUrls(int port) {
            this.port = port;
            String root = "https://localhost:" + port + "/";
            this.api = root + "v1/";
            this.geocode = root + "maps/api/";
            this.files = root + "files/";
        }

        @Override
        public String toString() {
            return "API " + api + "\nGeocoding " + geocode + "\nFiles " + files;
        }
    }

    private final int requestedPort;
    private HttpsServer server;
    private ExecutorService pool;
    private Store store;
    private BaseUrls urls;
    private AccountRoutes accounts;
    private PropertyRoutes properties;
    private MediaRoutes media;
    private PeopleRoutes people;
    private LookupRoutes lookups;
    private BillingRoutes billing;
    private DashboardRoutes dashboard;
    private Geocoder geocoder;
    private volatile boolean verbose;

    /** A server on a free port. */
    public StubServer() {
        this(0);
    }

    /** A server on the given port (0 = a free one). */
    public StubServer(int port) {
        this.requestedPort = port;
    }

    /** Logs every request line to stdout when on (main turns it on). */
    public StubServer verbose(boolean on) {
        this.verbose = on;
        return this;
    }

    /** Starts with empty state and the seed data; returns the base URLs. */
    public synchronized BaseUrls start() throws IOException {
        if (server != null) return urls;
        Seed seed = Seed.load();
        store = new Store(seed);
        Views views = new Views(store);
        accounts = new AccountRoutes(store, views);
        properties = new PropertyRoutes(store, views);
        media = new MediaRoutes(store);
        people = new PeopleRoutes(store, views, accounts);
        lookups = new LookupRoutes(store);
        billing = new BillingRoutes(store, views);
        dashboard = new DashboardRoutes(store);
        geocoder = new Geocoder(seed);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        final SSLContext ssl = serverSslContext();
        server.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                params.setSSLParameters(ssl.getDefaultSSLParameters());
            }
        });
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        urls = new BaseUrls(server.getAddress().getPort());
        store.fileBase = urls.files;
        return urls;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    /** The base URLs, or null before start(). */
    public synchronized BaseUrls urls() {
        return urls;
    }

    /** The last verification or reset link printed (what a user would read in the mail), or null. */
    public String lastLink() {
        Store store = this.store;
        if (store == null) return null;
        synchronized (store) {
            List<String> links = store.printedLinks;
            return links.isEmpty() ? null : links.get(links.size() - 1);
        }
    }

    /** Every verification or reset link printed so far, oldest first. */
    public List<String> links() {
        Store store = this.store;
        if (store == null) return new ArrayList<>();
        synchronized (store) {
            return new ArrayList<>(store.printedLinks);
        }
    }

    // ---------------------------------------------------------------- serving

    private void handle(HttpExchange ex) throws IOException {
        Http.Res res;
        String path = ex.getRequestURI().getRawPath();
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = Http.readAll(in);
            }
            res = dispatch(ex, path, body);
        } catch (Http.ApiError e) {
            res = Http.errorRes(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Http.errorRes(500, "Server error: " + e);
        }
        if (verbose) {
            System.out.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status);
        }
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, head || res.body.length == 0 ? -1 : res.body.length);
        if (!head && res.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    private Http.Res dispatch(HttpExchange ex, String path, byte[] body) {
        String method = ex.getRequestMethod();
        String query = ex.getRequestURI().getRawQuery();
        synchronized (store) {
            if (path.startsWith("/v1/")) {
                Http.Req r = new Http.Req(method, path.substring(4), query, ex.getRequestHeaders(), body);
                Http.Res res = accounts.route(r);
                if (res == null) res = properties.route(r);
                if (res == null) res = media.route(r);
                if (res == null) res = people.route(r);
                if (res == null) res = lookups.route(r);
                if (res == null) res = billing.route(r);
                if (res == null) res = dashboard.route(r);
                return res != null ? res : Http.errorRes(404, "Not found.");
            }
            if (path.startsWith("/maps/api/")) {
                Http.Req r = new Http.Req(method, path.substring(10), query, ex.getRequestHeaders(), body);
                Http.Res res = geocoder.route(r);
                return res != null ? res : Http.errorRes(404, "Not found.");
            }
            if (path.startsWith("/files/") && ("GET".equalsIgnoreCase(method) || "HEAD".equalsIgnoreCase(method))) {
                return media.serve(path.substring(7));
            }
            return Http.errorRes(404, "Not found.");
        }
    }

    // ---------------------------------------------------------------- TLS

    private static SSLContext serverSslContext() throws IOException {
        try {
            KeyStore ks = load(KEYSTORE_FILE, "stubs.keystore");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot set up TLS", e);
        }
    }

    /** The trust store holding the stand-in's certificate (stubs/truststore.p12, PKCS12). */
    public static KeyStore trustStore() throws IOException {
        return load(TRUSTSTORE_FILE, "stubs.truststore");
    }

    /** A trust manager that trusts the stand-in's certificate, for a client's TLS set-up. */
    public static X509TrustManager trustManager() throws IOException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore());
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
            }
            throw new IOException("no X509 trust manager");
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot load the trust store", e);
        }
    }

    /** A client SSLContext trusting the stand-in (use its getSocketFactory() with trustManager()). */
    public static SSLContext clientSslContext() throws IOException {
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{trustManager()}, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot set up TLS", e);
        }
    }

    private static KeyStore load(String relative, String property) throws IOException {
        File file = locate(System.getProperty(property), relative);
        try (InputStream in = new FileInputStream(file)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, STORE_PASSWORD.toCharArray());
            return ks;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot read " + file, e);
        }
    }

    /**
     * The file named by a system property, else relative looked up from the working directory and
     * its parents, then from where these classes were loaded and its parents.
     */
    static File locate(String override, String relative) {
        if (override != null && !override.isEmpty()) return new File(override);
        List<File> starts = new ArrayList<>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory has to do
        }
        for (File start : starts) {
            for (File dir = start; dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, relative);
                if (f.isFile()) return f;
            }
        }
        return new File(relative);
    }

    /** Starts the stand-in (port from the first argument, default 8443) and prints its base URLs. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        StubServer s = new StubServer(port).verbose(true);
        BaseUrls u = s.start();
        System.out.println("[stub-server] listening on 127.0.0.1:" + u.port);
        System.out.println("[stub-server] API base URL:       " + u.api);
        System.out.println("[stub-server] Geocoding base URL: " + u.geocode);
        System.out.println("[stub-server] Media base URL:     " + u.files);
        System.out.println("[stub-server] trust store: " + locate(System.getProperty("stubs.truststore"), TRUSTSTORE_FILE)
                + " (PKCS12, password " + STORE_PASSWORD + ")");
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
