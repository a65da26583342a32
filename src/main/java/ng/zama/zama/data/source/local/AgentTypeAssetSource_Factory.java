package ng.zama.zama.data.source.local;

import a.b.c_2;

import android.app.Application;

import com.google.a.f_2;

import javax.a.a_2;

import ng.zama.zama.data.AppPreferences;

/**
 * Each get() builds a new AgentTypeAssetSource; nothing is cached here.
 */
public final class AgentTypeAssetSource_Factory implements c_2 {
    private final a_2<Application> applicationProvider;

    private final a_2<f_2> gsonProvider;

    private final a_2<AppPreferences> appPreferencesProvider;

    public AgentTypeAssetSource_Factory(
            a_2<Application> applicationProvider,
            a_2<f_2> gsonProvider,
            a_2<AppPreferences> appPreferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public AgentTypeAssetSource get() {
        return newInstance(applicationProvider, gsonProvider, appPreferencesProvider);
    }

    // Provider entry point, delegates to the typed getter
    @Override
    public Object b() {
        return get();
    }

    public static AgentTypeAssetSource_Factory create(
            a_2<Application> applicationProvider,
            a_2<f_2> gsonProvider,
            a_2<AppPreferences> appPreferencesProvider) {
        return new AgentTypeAssetSource_Factory(applicationProvider, gsonProvider, appPreferencesProvider);
    }

    /**
     * Reads each provider once, in the order application, gson, appPreferences, and passes the
     * values straight to the constructor.
     */
    public static AgentTypeAssetSource newInstance(a_2<Application> applicationProvider, a_2<f_2> gsonProvider, a_2<AppPreferences> appPreferencesProvider) {
        return new AgentTypeAssetSource(applicationProvider.b(), gsonProvider.b(), appPreferencesProvider.b());
    }
}
