/*
 * Builds the rate-agency view model for Dagger from four providers: application, repository,
 * scheduler provider and preferences. The factory stores the providers and asks each for its value
 * only when a view model is made, in constructor order. Each get call builds a new view model, so
 * any reuse across configuration changes has to come from whoever calls it.
 */
package ng.zama.zama.ui.agencydetails;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.AppRepository;

public final class RateAgencyViewModel_Factory implements Factory<RateAgencyViewModel> {
    /**
     * The providers are held unresolved; nothing is read from them until get or newInstance runs.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<AppRepository> agencyRepositoryProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<AppPreferences> userSessionProvider;

    public RateAgencyViewModel_Factory(
            Provider<Application> applicationProvider,
            Provider<AppRepository> agencyRepositoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<AppPreferences> userSessionProvider) {
        this.applicationProvider = applicationProvider;
        this.agencyRepositoryProvider = agencyRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public RateAgencyViewModel get() {
        // No instance is cached, so two get calls give two separate view models.
        return newInstance(
                applicationProvider, agencyRepositoryProvider, schedulerProvider, userSessionProvider);
    }

    /**
     * Same as calling the constructor.
     */
    public static RateAgencyViewModel_Factory create(
            Provider<Application> applicationProvider,
            Provider<AppRepository> agencyRepositoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<AppPreferences> userSessionProvider) {
        return new RateAgencyViewModel_Factory(applicationProvider, agencyRepositoryProvider,
                schedulerProvider, userSessionProvider);
    }

    /**
     * Each provider is asked once per call, in the view model's constructor order: application,
     * repository, scheduler provider, preferences.
     */
    public static RateAgencyViewModel newInstance(Provider<Application> applicationProvider,
                                                  Provider<AppRepository> agencyRepositoryProvider,
                                                  Provider<SchedulerProvider> schedulerProvider,
                                                  Provider<AppPreferences> userSessionProvider) {
        return new RateAgencyViewModel(applicationProvider.get(),
                agencyRepositoryProvider.get(),
                schedulerProvider.get(),
                userSessionProvider.get());
    }
}
