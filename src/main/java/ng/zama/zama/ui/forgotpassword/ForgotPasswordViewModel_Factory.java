/*
 * Hands out ForgotPasswordViewModel instances for injection, drawing the Application,
 * UserRepository and SchedulerProvider from providers supplied when the factory is made. Both the
 * constructor and the static create only store these providers. Nothing is resolved until
 * createInstance runs, which get() simply forwards to.
 */
package ng.zama.zama.ui.forgotpassword;

import android.app.Application;

import javax.inject.Provider;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Builds ForgotPasswordViewModel from three providers. Each createInstance or get() call constructs
 * a new view model, calling get() on every provider again.
 */
public final class ForgotPasswordViewModel_Factory implements dagger.internal.Factory<ForgotPasswordViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<SchedulerProvider> appSchedulersProvider;

    public ForgotPasswordViewModel_Factory(Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> appSchedulersProvider) {
        this.applicationProvider = applicationProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.appSchedulersProvider = appSchedulersProvider;
    }

    /**
     * Static, so a caller holding providers can build a view model without a factory instance. The
     * view model's constructor checks each provider's result, so a provider returning null makes
     * this call throw.
     */
    public static ForgotPasswordViewModel newInstance(Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> appSchedulersProvider) {
        return new ForgotPasswordViewModel(applicationProvider.get(), userRepositoryProvider.get(), appSchedulersProvider.get());
    }

    /**
     * Only stores the providers, exactly as the constructor does.
     */
    public static ForgotPasswordViewModel_Factory create(Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> appSchedulersProvider) {
        return new ForgotPasswordViewModel_Factory(applicationProvider, userRepositoryProvider, appSchedulersProvider);
    }

   
    public ForgotPasswordViewModel createInstance() {
        return newInstance(this.applicationProvider, this.userRepositoryProvider, this.appSchedulersProvider);
    }


    @Override
    public ForgotPasswordViewModel get() {
        return this.createInstance();
    }
}
