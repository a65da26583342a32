/*
 * Adapts the static DatabaseModule.provideFavoriteDao method to Dagger's Factory interface: get()
 * goes through the provider-taking proxy, which pulls a database and hands it to the second proxy,
 * where the module is called and a null result is rejected.
 */
package ng.zama.zama.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;
import ng.zama.zama.data.source.local.AppDatabase;
import ng.zama.zama.data.source.local.dao.FavoriteDao;

/**
 * Each get() resolves an AppDatabase from databaseProvider and asks it for a FavoriteDao. Nothing
 * is cached here.
 */
public final class ProvideFavoriteDaoFactory implements Factory<FavoriteDao> {
  /**
   * Read on every get(), so each DAO comes from whatever database the provider returns at that
   * moment.
   */
  private final Provider<AppDatabase> databaseProvider;

  public ProvideFavoriteDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FavoriteDao get() {
    return proxyProvideFavoriteDao(databaseProvider);
  }

  public static ProvideFavoriteDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new ProvideFavoriteDaoFactory(databaseProvider);
  }

  /**
   * Calls the provider once before delegating, so a provider failure surfaces here, before the
   * module runs.
   */
  public static FavoriteDao proxyProvideFavoriteDao(Provider<AppDatabase> databaseProvider) {
    return proxyProvideFavoriteDao(databaseProvider.get());
  }

  public static FavoriteDao proxyProvideFavoriteDao(AppDatabase database) {
    // A null result from provideFavoriteDao throws NullPointerException with this message, so callers
    // never see null.
    return checkNotNull(DatabaseModule.provideFavoriteDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
