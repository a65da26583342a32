/*
 * Builds FavoritePropertiesViewModel from three providers. get delegates to newInstance, which
 * calls get on each provider at that moment and passes the results to the view-model constructor.
 * Every call to get therefore constructs a new view model. create is a static shortcut for the
 * constructor.
 */
package ng.zama.zama.ui.favoriteproperties;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.PropertyRepository;

public final class FavoritePropertiesViewModelFactory implements Factory<FavoritePropertiesViewModel> {
    /**
     * The providers are stored, not resolved, so the application, repository and schedulers are
     * looked up only when get runs.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<PropertyRepository> repositoryProvider;
    private final Provider<SchedulerProvider> schedulersProvider;

    public FavoritePropertiesViewModelFactory(Provider<Application> applicationProvider,
                                              Provider<PropertyRepository> repositoryProvider,
                                              Provider<SchedulerProvider> schedulersProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public FavoritePropertiesViewModel get() {
        return newInstance(applicationProvider, repositoryProvider, schedulersProvider);
    }

    public static FavoritePropertiesViewModel newInstance(Provider<Application> applicationProvider,
                                                          Provider<PropertyRepository> repositoryProvider,
                                                          Provider<SchedulerProvider> schedulersProvider) {
        // The argument order must match the constructor: application, then repository, then
        // schedulers. The constructor reads observeFavoriteProperties from the repository at once.
        return new FavoritePropertiesViewModel(applicationProvider.get(),
                repositoryProvider.get(),
                schedulersProvider.get());
    }

    public static FavoritePropertiesViewModelFactory create(Provider<Application> applicationProvider,
                                                            Provider<PropertyRepository> repositoryProvider,
                                                            Provider<SchedulerProvider> schedulersProvider) {
        return new FavoritePropertiesViewModelFactory(applicationProvider, repositoryProvider,
                schedulersProvider);
    }
}
