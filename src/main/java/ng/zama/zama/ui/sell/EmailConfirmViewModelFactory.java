package ng.zama.zama.ui.sell;

import android.app.Application;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Same shape as SellViewModelFactory without gson; each createViewModel call builds a new
 * EmailConfirmViewModel.
 */
public final class EmailConfirmViewModelFactory implements a.b.c_2 {
    private final javax.a.a_2<Application> applicationProvider;

    private final javax.a.a_2<ApiServiceProvider> schedulerProvider;

    private final javax.a.a_2<UserRepository> userRepositoryProvider;

    private final javax.a.a_2<AppPreferences> sessionManagerProvider;


    /**
     * The second provider is named apiServiceProvider here but kept in schedulerProvider.
     */
    public EmailConfirmViewModelFactory(javax.a.a_2<Application> applicationProvider,
                                        javax.a.a_2<ApiServiceProvider> apiServiceProvider,
                                        javax.a.a_2<UserRepository> userRepositoryProvider,
                                        javax.a.a_2<AppPreferences> sessionManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.schedulerProvider = apiServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Arguments go in EmailConfirmViewModel constructor order: application, scheduler provider,
     * repository, session manager.
     */
    public static EmailConfirmViewModel create(javax.a.a_2<Application> applicationProvider,
                                               javax.a.a_2<ApiServiceProvider> schedulerProvider,
                                               javax.a.a_2<UserRepository> userRepositoryProvider,
                                               javax.a.a_2<AppPreferences> sessionManagerProvider) {
        return new EmailConfirmViewModel(applicationProvider.b(), schedulerProvider.b(),
                userRepositoryProvider.b(), sessionManagerProvider.b());
    }

    /**
     * Only stores the providers; no view model is built until createViewModel.
     */
    public static EmailConfirmViewModelFactory newInstance(javax.a.a_2<Application> applicationProvider,
                                                           javax.a.a_2<ApiServiceProvider> schedulerProvider,
                                                           javax.a.a_2<UserRepository> userRepositoryProvider,
                                                           javax.a.a_2<AppPreferences> sessionManagerProvider) {
        return new EmailConfirmViewModelFactory(applicationProvider, schedulerProvider, userRepositoryProvider,
                sessionManagerProvider);
    }
    public EmailConfirmViewModel createViewModel() {
        return create(applicationProvider, schedulerProvider, userRepositoryProvider, sessionManagerProvider);
    }

    /**
     * Returns a new view model on every call; nothing is cached here.
     */
    @Override
    public Object b() {
        return createViewModel();
    }
}
