/*
 * Builds NotificationsViewModel from three injected providers. create only wraps the providers in
 * a factory. Each get() call runs newInstance, which pulls a value from each provider and
 * constructs a new view model, so the factory itself keeps no view model.
 */
package ng.zama.zama.ui.notifications;

import android.app.Application;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.AppRepository;

public final class NotificationsViewModel_Factory implements dagger.internal.Factory<NotificationsViewModel> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<AppRepository> appRepositoryProvider;
    private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

    public NotificationsViewModel_Factory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AppRepository> appRepositoryProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
        this.applicationProvider = applicationProvider;
        this.appRepositoryProvider = appRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public NotificationsViewModel get() {
        // Passes the provider objects rather than their values, so the providers are read at each
        // get() call and nothing is cached here.
        return newInstance(this.applicationProvider, this.appRepositoryProvider, this.schedulersProvider);
    }

    public static NotificationsViewModel_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AppRepository> appRepositoryProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
        return new NotificationsViewModel_Factory(applicationProvider, appRepositoryProvider, schedulersProvider);
    }

    public static NotificationsViewModel newInstance(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AppRepository> appRepositoryProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
        // Argument order must match the constructor's application, repository, schedulers; the
        // constructor asks the repository for getNotifications straight away, so the repository
        // must be usable at this point.
        return new NotificationsViewModel(applicationProvider.get(), appRepositoryProvider.get(), schedulersProvider.get());
    }
}
