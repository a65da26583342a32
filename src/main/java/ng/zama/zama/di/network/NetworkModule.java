/*
 * Builds the app's HTTP stack in layers. Gson and the OkHttpClient are assembled here from smaller
 * static pieces. Each Retrofit service is then built on whatever client and Gson its caller passes
 * in, so services sharing one client share its headers, logging, timeouts and TLS rules. The main,
 * user and property-lookup services sit on apiBaseUrl and the geocode service on geocodeBaseUrl;
 * system properties can override both.
 */
package ng.zama.zama.di.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ng.zama.zama.common.BooleanTypeAdapter;
import ng.zama.zama.common.IntegerTypeAdapter;
import ng.zama.zama.common.LongTypeAdapter;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.source.api.GeocodeApi;
import ng.zama.zama.data.source.api.MainApiService;
import ng.zama.zama.data.source.api.PropertyLookupApi;
import ng.zama.zama.data.source.api.UserApi;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

public abstract class NetworkModule {

    static Gson gson() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Java field names map to lower-case underscored JSON keys; for example, a field
        // placeTypeId reads and writes the key place_type_id.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // The custom adapters are registered against the primitive classes, so they handle fields
        // declared as boolean, int and long.
        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
        gsonBuilder.registerTypeAdapter(int.class, new IntegerTypeAdapter());
        gsonBuilder.registerTypeAdapter(long.class, new LongTypeAdapter());
        return gsonBuilder.create();
    }

    /**
     * Runs for every request and reads the token from AppPreferences each time, so a new token
     * applies to the next request without rebuilding the client. If getApiToken returns null,
     * concatenation sends the header as "Bearer null".
     */
    private static Response authenticate(AppPreferences tokenProvider, Interceptor.Chain chain) throws IOException {

        final Request request = chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", "Bearer " + tokenProvider.getApiToken())
                .build();
        return chain.proceed(request);
    }

    static Interceptor authInterceptor(final AppPreferences tokenProvider) {
        return chain -> authenticate(tokenProvider, chain);
    }

    /**
     * Receives each line the logging interceptor writes. Only a line starting with the
     * Authorization header name is replaced; all others, bodies included, go to Timber.d
     * unchanged.
     */
    private static void logMessage(final String message) {
        // the bearer token is not written to the log
        if (message != null && message.startsWith("Authorization:")) {
            Timber.d("Authorization: [redacted]");
            return;
        }
        Timber.d(message);
    }

    static HttpLoggingInterceptor loggingInterceptor() {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(NetworkModule::logMessage);
        // BODY writes the headers and bodies of requests and responses, which is why logMessage
        // screens the Authorization line.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    static ConnectionSpec connectionSpec() {
        // Starts from MODERN_TLS but replaces its versions and cipher suites with the ones listed,
        // so only these are offered in the handshake.
        return new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .supportsTlsExtensions(true)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA
                )
                .build();
    }

    static OkHttpClient buildOkHttpClient(final Interceptor authInterceptor,
                                          final HttpLoggingInterceptor loggingInterceptor,
                                          final ConnectionSpec connectionSpec) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Because this single spec is the only one given, the client refuses plain http URLs.
        // Interceptors run in the order added: authInterceptor adds its headers first, so the
        // logging interceptor sees the request with them.
        builder.connectTimeout(1, TimeUnit.MINUTES)
                .connectionSpecs(Collections.singletonList(connectionSpec))
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(authInterceptor)
                .addInterceptor(loggingInterceptor);

        return builder.build();
    }

    static MainApiService buildApiService(final OkHttpClient okHttpClient, final Gson gson) {
        final Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(apiBaseUrl());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(gson));

        return builder.build().create(MainApiService.class);
    }

    /**
     * The API's base URL. The system property zama.api.baseUrl, when set, points a run or test at
     * another server.
     */
    static String apiBaseUrl() {
        // An override must end with '/', because Retrofit.Builder.baseUrl rejects a base URL whose
        // path does not; the same holds for geocodeBaseUrl.
        return System.getProperty("zama.api.baseUrl", "https://api.homes.example/v1/");
    }

    /**
     * The Google Maps web services' base URL (GeocodeApi's paths sit under it). The system property
     * zama.geocode.baseUrl, when set, points a run or test at another server.
     */
    static String geocodeBaseUrl() {
        return System.getProperty("zama.geocode.baseUrl", "https://maps.googleapis.com/maps/api/");
    }

    /**
     * Each call makes a new Retrofit; services created from it share only the client and Gson
     * passed in.
     */
    private static Retrofit buildRetrofit(final String baseUrl, final OkHttpClient okHttpClient,
                                          final Gson gson) {
        final Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(baseUrl);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(gson));

        return builder.build();
    }

    static UserApi buildUserApi(final OkHttpClient okHttpClient, final Gson gson) {
        return buildRetrofit(apiBaseUrl(), okHttpClient, gson).create(UserApi.class);
    }

    static PropertyLookupApi buildPropertyLookupApi(final OkHttpClient okHttpClient, final Gson gson) {
        return buildRetrofit(apiBaseUrl(), okHttpClient, gson).create(PropertyLookupApi.class);
    }

    static GeocodeApi buildGeocodeApi(final OkHttpClient okHttpClient, final Gson gson) {
        // Geocode requests go through the client passed in. If that client comes from
        // buildOkHttpClient, they also carry the Accept and Authorization headers and are logged.
        return buildRetrofit(geocodeBaseUrl(), okHttpClient, gson).create(GeocodeApi.class);
    }
}
