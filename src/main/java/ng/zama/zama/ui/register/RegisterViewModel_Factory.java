package ng.zama.zama.ui.register;

import android.app.Application;

import javax.a.a_2;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Holds four providers and builds a new RegisterViewModel on every b() call.
 */
public final class RegisterViewModel_Factory implements a.b.c_2 {
    private final a_2<Application> applicationProvider;
    private final a_2<AppPreferences> repositoryProvider;
    private final a_2<UserRepository> apiProvider;
    private final a_2<ApiServiceProvider> schedulersProvider;

    public RegisterViewModel_Factory(a_2<Application> applicationProvider, a_2<AppPreferences> repositoryProvider, a_2<UserRepository> apiProvider, a_2<ApiServiceProvider> schedulersProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.schedulersProvider = schedulersProvider;

    }

    /**
     * Calls b() on every provider at each call, so nothing is cached here. The argument order
     * matches the RegisterViewModel constructor.
     */
    public static RegisterViewModel newInstance(a_2<Application> applicationProvider, a_2<AppPreferences> repositoryProvider, a_2<UserRepository> apiProvider, a_2<ApiServiceProvider> schedulersProvider) {
        return new RegisterViewModel(applicationProvider.b(), repositoryProvider.b(), apiProvider.b(), schedulersProvider.b());
    }

    public RegisterViewModel createViewModel() {
        return newInstance(applicationProvider, repositoryProvider, apiProvider, schedulersProvider);
    }

    public static RegisterViewModel_Factory create(a_2<Application> applicationProvider, a_2<AppPreferences> repositoryProvider, a_2<UserRepository> apiProvider, a_2<ApiServiceProvider> schedulersProvider) {
        return new RegisterViewModel_Factory(applicationProvider, repositoryProvider, apiProvider, schedulersProvider);
    }

    @Override
    public Object b() {
        return createViewModel();
    }

}
