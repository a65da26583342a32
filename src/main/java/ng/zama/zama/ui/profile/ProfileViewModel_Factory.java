package ng.zama.zama.ui.profile;

import android.app.Application;

import com.google.gson.Gson;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Five providers but only four constructor arguments; the fifth feeds the gson field after
 * construction.
 */
public final class ProfileViewModel_Factory implements dagger.internal.Factory<ProfileViewModel> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SchedulerProvider> schedulersProvider;
    private final javax.inject.Provider<UserRepository> profileRepositoryProvider;
    private final javax.inject.Provider<AppPreferences> userRepositoryProvider;
    private final javax.inject.Provider<Gson> gsonProvider;

    public ProfileViewModel_Factory(javax.inject.Provider<Application> provider, javax.inject.Provider<SchedulerProvider> provider2, javax.inject.Provider<UserRepository> provider3, javax.inject.Provider<AppPreferences> provider4, javax.inject.Provider<Gson> provider5) {
        this.applicationProvider = provider;
        this.schedulersProvider = provider2;
        this.profileRepositoryProvider = provider3;
        this.userRepositoryProvider = provider4;
        this.gsonProvider = provider5;
    }

    /**
     * Nothing is cached; every call builds a new ProfileViewModel.
     */
    @Override
    public ProfileViewModel get() {
        return newInstance(this.applicationProvider, this.schedulersProvider, this.profileRepositoryProvider, this.userRepositoryProvider, this.gsonProvider);
    }

    public static ProfileViewModel_Factory create(javax.inject.Provider<Application> provider, javax.inject.Provider<SchedulerProvider> provider2, javax.inject.Provider<UserRepository> provider3, javax.inject.Provider<AppPreferences> provider4, javax.inject.Provider<Gson> provider5) {
        return new ProfileViewModel_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static ProfileViewModel newInstance(javax.inject.Provider<Application> provider, javax.inject.Provider<SchedulerProvider> provider2, javax.inject.Provider<UserRepository> provider3, javax.inject.Provider<AppPreferences> provider4, javax.inject.Provider<Gson> provider5) {
        // Provider order must match the constructor: application, schedulers, profile repository,
        // preferences. gson is injected afterwards, so the constructor must not use it.
        ProfileViewModel profileViewModel = new ProfileViewModel(provider.get(), provider2.get(), provider3.get(), provider4.get());
        ProfileViewModel_MembersInjector.injectGson(profileViewModel, provider5.get());
        return profileViewModel;
    }
}
