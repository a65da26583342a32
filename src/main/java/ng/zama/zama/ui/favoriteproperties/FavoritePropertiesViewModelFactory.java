package ng.zama.zama.ui.favoriteproperties;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.provider.PropertyRepository;

/**
 * Each get() call builds a new FavoritePropertiesViewModel and nothing is cached.
 */
public final class FavoritePropertiesViewModelFactory implements Factory<FavoritePropertiesViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<PropertyRepository> repositoryProvider;
    private final Provider<SchedulerProvider> sessionProvider;

    public FavoritePropertiesViewModelFactory(Provider<Application> applicationProvider,
                                              Provider<PropertyRepository> repositoryProvider,
                                              Provider<SchedulerProvider> sessionProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public FavoritePropertiesViewModel get() {
        return newInstance(applicationProvider, repositoryProvider, sessionProvider);
    }

    /**
     * Each provider is read once per call, so the view model gets whatever each provider returns
     * at that moment.
     */
    public static FavoritePropertiesViewModel newInstance(Provider<Application> applicationProvider,
                                                          Provider<PropertyRepository> repositoryProvider,
                                                          Provider<SchedulerProvider> sessionProvider) {
        return new FavoritePropertiesViewModel(applicationProvider.get(),
                repositoryProvider.get(),
                sessionProvider.get());
    }

    /**
     * Only stores the providers; none of them is read until get is called.
     */
    public static FavoritePropertiesViewModelFactory create(Provider<Application> applicationProvider,
                                                            Provider<PropertyRepository> repositoryProvider,
                                                            Provider<SchedulerProvider> sessionProvider) {
        return new FavoritePropertiesViewModelFactory(applicationProvider, repositoryProvider,
                sessionProvider);
    }
}
