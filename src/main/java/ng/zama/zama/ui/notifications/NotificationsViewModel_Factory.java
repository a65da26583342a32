package ng.zama.zama.ui.notifications;

import android.app.Application;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.provider.AppRepository;

/**
 * Builds NotificationsViewModel from three providers. Nothing is cached, so each get() call
 * creates a new instance with fresh values from the providers.
 */
public final class NotificationsViewModel_Factory implements a.b.c_2 {
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<AppRepository> agentsRepositoryProvider;
    private final javax.a.a_2<ApiServiceProvider> schedulersProvider;

    public NotificationsViewModel_Factory(javax.a.a_2<Application> provider, javax.a.a_2<AppRepository> provider2, javax.a.a_2<ApiServiceProvider> provider3) {
        this.applicationProvider = provider;
        this.agentsRepositoryProvider = provider2;
        this.schedulersProvider = provider3;
    }

    public NotificationsViewModel get() {
        return newInstance(this.applicationProvider, this.agentsRepositoryProvider, this.schedulersProvider);
    }

    /**
     * Interface entry point; returns the same object as get(), typed as Object.
     */
    @Override
    public Object b() {
        return get();
    }

    public static NotificationsViewModel_Factory create(javax.a.a_2<Application> provider, javax.a.a_2<AppRepository> provider2, javax.a.a_2<ApiServiceProvider> provider3) {
        return new NotificationsViewModel_Factory(provider, provider2, provider3);
    }

    /**
     * Provider order must match the constructor: application, repository, schedulers.
     */
    public static NotificationsViewModel newInstance(javax.a.a_2<Application> provider, javax.a.a_2<AppRepository> provider2, javax.a.a_2<ApiServiceProvider> provider3) {
        return new NotificationsViewModel(provider.b(), provider2.b(), provider3.b());
    }
}
