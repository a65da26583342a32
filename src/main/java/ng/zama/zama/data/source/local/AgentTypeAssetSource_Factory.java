/*
 * Dagger factory for AgentTypeAssetSource: create wraps the three providers in a factory, and get
 * asks each provider for its value and passes the three values to the constructor.
 */
package ng.zama.zama.data.source.local;

import dagger.internal.Factory;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import ng.zama.zama.data.AppPreferences;

public final class AgentTypeAssetSource_Factory implements Factory<AgentTypeAssetSource> {
    private final Provider<Application> applicationProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    public AgentTypeAssetSource_Factory(
            Provider<Application> applicationProvider,
            Provider<Gson> gsonProvider,
            Provider<AppPreferences> appPreferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    // Provider entry point
    @Override
    public AgentTypeAssetSource get() {
        // Builds a new AgentTypeAssetSource on every call; nothing is cached here.
        return newInstance(applicationProvider, gsonProvider, appPreferencesProvider);
    }

    public static AgentTypeAssetSource_Factory create(
            Provider<Application> applicationProvider,
            Provider<Gson> gsonProvider,
            Provider<AppPreferences> appPreferencesProvider) {
        return new AgentTypeAssetSource_Factory(applicationProvider, gsonProvider, appPreferencesProvider);
    }

    /**
     * Calls get() once on each provider, in constructor argument order, and passes the results
     * straight to the constructor.
     */
    public static AgentTypeAssetSource newInstance(Provider<Application> applicationProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new AgentTypeAssetSource(applicationProvider.get(), gsonProvider.get(), appPreferencesProvider.get());
    }
}
