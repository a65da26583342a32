/*
 * Creates ProfileViewModel in two steps: the constructor receives application, schedulers, user
 * repository and preferences, and then gson is assigned through ProfileViewModel_MembersInjector.
 * create only stores the five providers. Each get() delegates to newInstance, which reads each
 * provider at that moment, so repeated get() calls build separate view models.
 */
package ng.zama.zama.ui.profile;

import android.app.Application;

import com.google.gson.Gson;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

public final class ProfileViewModel_Factory implements dagger.internal.Factory<ProfileViewModel> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SchedulerProvider> schedulersProvider;
    private final javax.inject.Provider<UserRepository> userRepositoryProvider;
    private final javax.inject.Provider<AppPreferences> preferencesProvider;
    private final javax.inject.Provider<Gson> gsonProvider;

    public ProfileViewModel_Factory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider, javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<Gson> gsonProvider) {
        this.applicationProvider = applicationProvider;
        this.schedulersProvider = schedulersProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ProfileViewModel get() {
        // Hands over the provider objects themselves; their get() runs inside newInstance on each
        // call.
        return newInstance(this.applicationProvider, this.schedulersProvider, this.userRepositoryProvider, this.preferencesProvider, this.gsonProvider);
    }

    public static ProfileViewModel_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider, javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<Gson> gsonProvider) {
        // Static entry point that does the same as calling the constructor.
        return new ProfileViewModel_Factory(applicationProvider, schedulersProvider, userRepositoryProvider, preferencesProvider, gsonProvider);
    }

    public static ProfileViewModel newInstance(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider, javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<Gson> gsonProvider) {
        // Provider order must match the constructor: application, schedulers, user repository,
        // preferences. gson is injected afterwards, so the constructor must not use it.
        ProfileViewModel profileViewModel = new ProfileViewModel(applicationProvider.get(), schedulersProvider.get(), userRepositoryProvider.get(), preferencesProvider.get());
        // Must follow construction and come before any successful loadUser, because onUserLoaded
        // serializes through gson and the field stays null until this line runs.
        ProfileViewModel_MembersInjector.injectGson(profileViewModel, gsonProvider.get());
        return profileViewModel;
    }
}
