/*
 * Supplies StatisticDao objects by delegating to DatabaseModule.provideStatisticDao. The path has
 * two steps: get() hands the stored provider to the Provider overload, which resolves the database
 * and passes it to the AppDatabase overload that calls the module.
 */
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
public final class ProvideStatisticDaoFactory implements Factory<StatisticDao> {
  private final Provider<AppDatabase> databaseProvider;

  public ProvideStatisticDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StatisticDao get() {
    return proxyProvideStatisticDao(databaseProvider);
  }

  /**
   * Equivalent to the constructor; the provider is not read until get().
   */
  public static ProvideStatisticDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new ProvideStatisticDaoFactory(databaseProvider);
  }

  public static StatisticDao proxyProvideStatisticDao(Provider<AppDatabase> databaseProvider) {
    // Callers that already hold an AppDatabase can skip this overload and call the one below
    // directly.
    return proxyProvideStatisticDao(databaseProvider.get());
  }

  public static StatisticDao proxyProvideStatisticDao(AppDatabase database) {
    // A null result from provideStatisticDao throws NullPointerException with this message, so callers
    // never get null.
    return checkNotNull(DatabaseModule.provideStatisticDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
