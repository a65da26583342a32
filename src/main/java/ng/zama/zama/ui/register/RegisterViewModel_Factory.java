/*
 * Lets dependency injection build RegisterViewModel from providers for Application,
 * AppPreferences, UserRepository and SchedulerProvider. create wraps the providers in a factory,
 * and get goes through createViewModel to the static newInstance, which resolves each provider and
 * calls the view-model constructor.
 */
package ng.zama.zama.ui.register;

import android.app.Application;

import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Holds four providers and builds a new RegisterViewModel on every get() call.
 */
public final class RegisterViewModel_Factory implements dagger.internal.Factory<RegisterViewModel> {
    /**
     * Stored unresolved; each is read only when a view model is built, so a provider that returns
     * a new object per call yields fresh dependencies each time.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<SchedulerProvider> schedulersProvider;

    /**
     * Takes the providers in constructor order; create is the static entry point that calls this.
     */
    public RegisterViewModel_Factory(Provider<Application> applicationProvider, Provider<AppPreferences> preferencesProvider, Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulersProvider) {
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.schedulersProvider = schedulersProvider;

    }

    /**
     * Calls get() on every provider at each call, so nothing is cached here. The argument order
     * matches the RegisterViewModel constructor.
     */
    public static RegisterViewModel newInstance(Provider<Application> applicationProvider, Provider<AppPreferences> preferencesProvider, Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulersProvider) {
        return new RegisterViewModel(applicationProvider.get(), preferencesProvider.get(), userRepositoryProvider.get(), schedulersProvider.get());
    }

    /**
     * Instance form of newInstance that uses the stored providers; get delegates here.
     */
    public RegisterViewModel createViewModel() {
        return newInstance(applicationProvider, preferencesProvider, userRepositoryProvider, schedulersProvider);
    }

    public static RegisterViewModel_Factory create(Provider<Application> applicationProvider, Provider<AppPreferences> preferencesProvider, Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulersProvider) {
        return new RegisterViewModel_Factory(applicationProvider, preferencesProvider, userRepositoryProvider, schedulersProvider);
    }

    @Override
    public RegisterViewModel get() {
        return createViewModel();
    }

}
