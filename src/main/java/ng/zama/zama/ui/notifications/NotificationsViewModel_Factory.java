package ng.zama.zama.ui.notifications;

import android.app.Application;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.AppRepository;

/**
 * Builds NotificationsViewModel from three providers. Nothing is cached, so each get() call
 * creates a new instance with fresh values from the providers.
 */
public final class NotificationsViewModel_Factory implements dagger.internal.Factory<NotificationsViewModel> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<AppRepository> agentsRepositoryProvider;
    private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

    public NotificationsViewModel_Factory(javax.inject.Provider<Application> provider, javax.inject.Provider<AppRepository> provider2, javax.inject.Provider<SchedulerProvider> provider3) {
        this.applicationProvider = provider;
        this.agentsRepositoryProvider = provider2;
        this.schedulersProvider = provider3;
    }

    @Override
    public NotificationsViewModel get() {
        return newInstance(this.applicationProvider, this.agentsRepositoryProvider, this.schedulersProvider);
    }

    public static NotificationsViewModel_Factory create(javax.inject.Provider<Application> provider, javax.inject.Provider<AppRepository> provider2, javax.inject.Provider<SchedulerProvider> provider3) {
        return new NotificationsViewModel_Factory(provider, provider2, provider3);
    }

    /**
     * Provider order must match the constructor: application, repository, schedulers.
     */
    public static NotificationsViewModel newInstance(javax.inject.Provider<Application> provider, javax.inject.Provider<AppRepository> provider2, javax.inject.Provider<SchedulerProvider> provider3) {
        return new NotificationsViewModel(provider.get(), provider2.get(), provider3.get());
    }
}
