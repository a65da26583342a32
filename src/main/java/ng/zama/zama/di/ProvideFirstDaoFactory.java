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
public final class ProvideFirstDaoFactory implements Factory<FavoriteDao> {
  private final Provider<AppDatabase> databaseProvider;

  public ProvideFirstDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FavoriteDao get() {
    return proxyProvideFirstDao(databaseProvider);
  }

  public static ProvideFirstDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new ProvideFirstDaoFactory(databaseProvider);
  }

  public static FavoriteDao proxyProvideFirstDao(Provider<AppDatabase> databaseProvider) {
    return proxyProvideFirstDao(databaseProvider.get());
  }

  public static FavoriteDao proxyProvideFirstDao(AppDatabase database) {
    // A null result from provideFirstDao throws NullPointerException with this message, so callers
    // never see null.
    return checkNotNull(DatabaseModule.provideFirstDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
