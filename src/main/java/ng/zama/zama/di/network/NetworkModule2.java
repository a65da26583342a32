package ng.zama.zama.di.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ng.zama.zama.common.BooleanTypeAdapter;
import ng.zama.zama.common.IntegerTypeAdapter;
import ng.zama.zama.common.LongTypeAdapter;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.source.api.MainApiService;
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

public abstract class NetworkModule2 {

    static Gson gson() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
        gsonBuilder.registerTypeAdapter(int.class, new IntegerTypeAdapter());
        gsonBuilder.registerTypeAdapter(long.class, new LongTypeAdapter());
        return gsonBuilder.create();
    }

    private static Response authenticate(AppPreferences tokenProvider, Interceptor.Chain chain) throws IOException {

        final Request request = chain.request().newBuilder()
                .b("Accept", "application/json")
                .b("Authorization", "Bearer " + tokenProvider.getApiToken())
                .build();
        return chain.proceed(request);
    }

    static Interceptor authInterceptor(final AppPreferences tokenProvider) {
        return chain -> authenticate(tokenProvider, chain);
    }

    private static void logMessage(final String message) {
        // the bearer token is not written to the log
        if (message != null && message.startsWith("Authorization:")) {
            g.a.a_2.a("Authorization: [redacted]");
            return;
        }
        g.a.a_2.a(message);
    }

    static HttpLoggingInterceptor loggingInterceptor() {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(NetworkModule2::logMessage);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    static ConnectionSpec connectionSpec() {
        return new ConnectionSpec.Builder(ConnectionSpec.b)
                .supportsTlsExtensions(true)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .cipherSuites(
                        CipherSuite.aX, CipherSuite.bb,
                        CipherSuite.ai, CipherSuite.az,
                        CipherSuite.ay, CipherSuite.aI,
                        CipherSuite.aJ, CipherSuite.aw,
                        CipherSuite.aG, CipherSuite.G, CipherSuite.F, CipherSuite.K
                )
                .build();
    }

    static OkHttpClient buildOkHttpClient(final Interceptor authInterceptor,
                                          final HttpLoggingInterceptor loggingInterceptor,
                                          final ConnectionSpec connectionSpec) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.a(1, TimeUnit.MINUTES)
                .connectionSpecs(Collections.singletonList(connectionSpec))
                .c(1, TimeUnit.MINUTES)
                .b(1, TimeUnit.MINUTES)
                .a(authInterceptor)
                .a(loggingInterceptor);

        return builder.build();
    }

    static MainApiService buildApiService(final OkHttpClient okHttpClient, final Gson gson) {
        final Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl("https://api.homes.example/v1/");
        builder.a(com.a.b.a.a.g_2.a());
        builder.a(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(gson));

        return builder.build().create(MainApiService.class);
    }
}
