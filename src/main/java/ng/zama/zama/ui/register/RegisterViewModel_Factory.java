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
    private final Provider<Application> applicationProvider;
    private final Provider<AppPreferences> repositoryProvider;
    private final Provider<UserRepository> apiProvider;
    private final Provider<SchedulerProvider> schedulersProvider;

    public RegisterViewModel_Factory(Provider<Application> applicationProvider, Provider<AppPreferences> repositoryProvider, Provider<UserRepository> apiProvider, Provider<SchedulerProvider> schedulersProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.schedulersProvider = schedulersProvider;

    }

    /**
     * Calls get() on every provider at each call, so nothing is cached here. The argument order
     * matches the RegisterViewModel constructor.
     */
    public static RegisterViewModel newInstance(Provider<Application> applicationProvider, Provider<AppPreferences> repositoryProvider, Provider<UserRepository> apiProvider, Provider<SchedulerProvider> schedulersProvider) {
        return new RegisterViewModel(applicationProvider.get(), repositoryProvider.get(), apiProvider.get(), schedulersProvider.get());
    }

    public RegisterViewModel createViewModel() {
        return newInstance(applicationProvider, repositoryProvider, apiProvider, schedulersProvider);
    }

    public static RegisterViewModel_Factory create(Provider<Application> applicationProvider, Provider<AppPreferences> repositoryProvider, Provider<UserRepository> apiProvider, Provider<SchedulerProvider> schedulersProvider) {
        return new RegisterViewModel_Factory(applicationProvider, repositoryProvider, apiProvider, schedulersProvider);
    }

    @Override
    public RegisterViewModel get() {
        return createViewModel();
    }

}
