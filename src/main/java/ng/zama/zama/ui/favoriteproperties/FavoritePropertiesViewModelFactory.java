package ng.zama.zama.ui.favoriteproperties;

import android.app.Application;

import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.data.provider.PropertyRepository;

/**
 * Each get() call builds a new FavoritePropertiesViewModel and nothing is cached.
 */
public final class FavoritePropertiesViewModelFactory implements a.b.c_2 {
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<PropertyRepository> repositoryProvider;
    private final javax.a.a_2<ApiServiceProvider> sessionProvider;

    public FavoritePropertiesViewModelFactory(javax.a.a_2<Application> applicationProvider,
                                              javax.a.a_2<PropertyRepository> repositoryProvider,
                                              javax.a.a_2<ApiServiceProvider> sessionProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public FavoritePropertiesViewModel get() {
        return newInstance(applicationProvider, repositoryProvider, sessionProvider);
    }

    @Override
    public Object b() {
        return get();
    }

    /**
     * Each provider is read once per call, so the view model gets whatever each provider returns
     * at that moment.
     */
    public static FavoritePropertiesViewModel newInstance(javax.a.a_2<Application> applicationProvider,
                                                          javax.a.a_2<PropertyRepository> repositoryProvider,
                                                          javax.a.a_2<ApiServiceProvider> sessionProvider) {
        return new FavoritePropertiesViewModel(applicationProvider.b(),
                repositoryProvider.b(),
                sessionProvider.b());
    }

    /**
     * Only stores the providers; none of them is read until get is called.
     */
    public static FavoritePropertiesViewModelFactory create(javax.a.a_2<Application> applicationProvider,
                                                            javax.a.a_2<PropertyRepository> repositoryProvider,
                                                            javax.a.a_2<ApiServiceProvider> sessionProvider) {
        return new FavoritePropertiesViewModelFactory(applicationProvider, repositoryProvider,
                sessionProvider);
    }
}
