package ng.zama.zama.ui.forgotpassword;

import android.app.Application;

import javax.a.a_2;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Builds ForgotPasswordViewModel from three providers. Each createInstance or b() call constructs
 * a new view model, calling b() on every provider again.
 */
public final class ForgotPasswordViewModel_Factory implements a.b.c_2 {
    private final a_2<Application> applicationProvider;
    private final a_2<UserRepository> userRepositoryProvider;
    private final a_2<ApiServiceProvider> appSchedulersProvider;

    public ForgotPasswordViewModel_Factory(a_2<Application> provider, a_2<UserRepository> provider2, a_2<ApiServiceProvider> provider3) {
        this.applicationProvider = provider;
        this.userRepositoryProvider = provider2;
        this.appSchedulersProvider = provider3;
    }

    /**
     * Provider order must match the constructor: application, user repository, schedulers.
     */
    public static ForgotPasswordViewModel newInstance(a_2<Application> provider, a_2<UserRepository> provider2, a_2<ApiServiceProvider> provider3) {
        return new ForgotPasswordViewModel(provider.b(), provider2.b(), provider3.b());
    }

    public static ForgotPasswordViewModel_Factory create(a_2<Application> provider, a_2<UserRepository> provider2, a_2<ApiServiceProvider> provider3) {
        return new ForgotPasswordViewModel_Factory(provider, provider2, provider3);
    }

   
    public ForgotPasswordViewModel createInstance() {
        return newInstance(this.applicationProvider, this.userRepositoryProvider, this.appSchedulersProvider);
    }


    @Override
    public Object b() {
        return this.createInstance();
    }
}
