/*
 * Builds EmailConfirmViewModel for Dagger from four javax.inject providers, one per constructor
 * argument. The instance stores the providers, and get() goes through createViewModel() to the
 * static create. create calls each provider's get() once and passes the results in constructor
 * order, while newInstance is only a static way to build the factory.
 */
package ng.zama.zama.ui.sell;

import android.app.Application;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

public final class EmailConfirmViewModelFactory implements dagger.internal.Factory<EmailConfirmViewModel> {
    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

    private final javax.inject.Provider<UserRepository> userRepositoryProvider;

    private final javax.inject.Provider<AppPreferences> sessionManagerProvider;


    public EmailConfirmViewModelFactory(javax.inject.Provider<Application> applicationProvider,
                                        javax.inject.Provider<SchedulerProvider> schedulerProvider,
                                        javax.inject.Provider<UserRepository> userRepositoryProvider,
                                        javax.inject.Provider<AppPreferences> sessionManagerProvider) {
        this.applicationProvider = applicationProvider;
        // This is a Provider of SchedulerProvider, not the scheduler holder itself; create unwraps
        // it with get().
        this.schedulerProvider = schedulerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static EmailConfirmViewModel create(javax.inject.Provider<Application> applicationProvider,
                                               javax.inject.Provider<SchedulerProvider> schedulerProvider,
                                               javax.inject.Provider<UserRepository> userRepositoryProvider,
                                               javax.inject.Provider<AppPreferences> sessionManagerProvider) {
        // Nothing is cached here: every call to create, and so to get(), builds a new view model
        // from values freshly taken from the providers. Whether those values are shared depends on
        // how each provider is bound.
        return new EmailConfirmViewModel(applicationProvider.get(), schedulerProvider.get(),
                userRepositoryProvider.get(), sessionManagerProvider.get());
    }

    public static EmailConfirmViewModelFactory newInstance(javax.inject.Provider<Application> applicationProvider,
                                                           javax.inject.Provider<SchedulerProvider> schedulerProvider,
                                                           javax.inject.Provider<UserRepository> userRepositoryProvider,
                                                           javax.inject.Provider<AppPreferences> sessionManagerProvider) {
        return new EmailConfirmViewModelFactory(applicationProvider, schedulerProvider, userRepositoryProvider,
                sessionManagerProvider);
    }
    public EmailConfirmViewModel createViewModel() {
        return create(applicationProvider, schedulerProvider, userRepositoryProvider, sessionManagerProvider);
    }

    @Override
    public EmailConfirmViewModel get() {
        // Dagger's Factory is a javax.inject.Provider, so this is the method its callers reach;
        // two calls give two separate EmailConfirmViewModel instances.
        return createViewModel();
    }
}
