package ng.zama.zama.ui.profile;

import android.app.Application;

import com.google.a.f_2;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Five providers but only four constructor arguments; the fifth feeds the gson field after
 * construction.
 */
public final class ProfileViewModel_Factory implements a.b.c_2 {
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<ApiServiceProvider> schedulersProvider;
    private final javax.a.a_2<UserRepository> profileRepositoryProvider;
    private final javax.a.a_2<AppPreferences> userRepositoryProvider;
    private final javax.a.a_2<f_2> gsonProvider;

    public ProfileViewModel_Factory(javax.a.a_2<Application> provider, javax.a.a_2<ApiServiceProvider> provider2, javax.a.a_2<UserRepository> provider3, javax.a.a_2<AppPreferences> provider4, javax.a.a_2<f_2> provider5) {
        this.applicationProvider = provider;
        this.schedulersProvider = provider2;
        this.profileRepositoryProvider = provider3;
        this.userRepositoryProvider = provider4;
        this.gsonProvider = provider5;
    }

    /**
     * Nothing is cached; every call builds a new ProfileViewModel.
     */
    public ProfileViewModel get() {
        return newInstance(this.applicationProvider, this.schedulersProvider, this.profileRepositoryProvider, this.userRepositoryProvider, this.gsonProvider);
    }

    @Override
    public Object b() {
        return get();
    }

    public static ProfileViewModel_Factory create(javax.a.a_2<Application> provider, javax.a.a_2<ApiServiceProvider> provider2, javax.a.a_2<UserRepository> provider3, javax.a.a_2<AppPreferences> provider4, javax.a.a_2<f_2> provider5) {
        return new ProfileViewModel_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static ProfileViewModel newInstance(javax.a.a_2<Application> provider, javax.a.a_2<ApiServiceProvider> provider2, javax.a.a_2<UserRepository> provider3, javax.a.a_2<AppPreferences> provider4, javax.a.a_2<f_2> provider5) {
        // Provider order must match the constructor: application, schedulers, profile repository,
        // preferences. gson is injected afterwards, so the constructor must not use it.
        ProfileViewModel profileViewModel = new ProfileViewModel(provider.b(), provider2.b(), provider3.b(), provider4.b());
        ProfileViewModel_MembersInjector.injectGson(profileViewModel, provider5.b());
        return profileViewModel;
    }
}
