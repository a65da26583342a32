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

    public ForgotPasswordViewModel_Factory(Provider<Application> provider, Provider<UserRepository> provider2, Provider<SchedulerProvider> provider3) {
        this.applicationProvider = provider;
        this.userRepositoryProvider = provider2;
        this.appSchedulersProvider = provider3;
    }

    /**
     * Provider order must match the constructor: application, user repository, schedulers.
     */
    public static ForgotPasswordViewModel newInstance(Provider<Application> provider, Provider<UserRepository> provider2, Provider<SchedulerProvider> provider3) {
        return new ForgotPasswordViewModel(provider.get(), provider2.get(), provider3.get());
    }

    public static ForgotPasswordViewModel_Factory create(Provider<Application> provider, Provider<UserRepository> provider2, Provider<SchedulerProvider> provider3) {
        return new ForgotPasswordViewModel_Factory(provider, provider2, provider3);
    }

   
    public ForgotPasswordViewModel createInstance() {
        return newInstance(this.applicationProvider, this.userRepositoryProvider, this.appSchedulersProvider);
    }


    @Override
    public ForgotPasswordViewModel get() {
        return this.createInstance();
    }
}
