package ng.zama.zama.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;
import ng.zama.zama.data.source.local.AppDatabase;
import ng.zama.zama.data.source.local.dao.StatisticDao;

/**
 * Each get() resolves an AppDatabase from databaseProvider and asks it for a StatisticDao. Nothing
 * is cached here.
 */
public final class ProvideThirdDaoFactory implements Factory<StatisticDao> {
  private final Provider<AppDatabase> databaseProvider;

  public ProvideThirdDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StatisticDao get() {
    return proxyProvideThirdDao(databaseProvider);
  }

  public static ProvideThirdDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new ProvideThirdDaoFactory(databaseProvider);
  }

  public static StatisticDao proxyProvideThirdDao(Provider<AppDatabase> databaseProvider) {
    return proxyProvideThirdDao(databaseProvider.get());
  }

  public static StatisticDao proxyProvideThirdDao(AppDatabase database) {
    // A null result from provideThirdDao throws NullPointerException with this message, so callers
    // never get null.
    return checkNotNull(DatabaseModule.provideThirdDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
