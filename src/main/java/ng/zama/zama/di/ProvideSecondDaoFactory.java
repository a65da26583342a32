package ng.zama.zama.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;
import ng.zama.zama.data.source.local.AppDatabase;
import ng.zama.zama.data.source.local.dao.InAppNotificationDao;

/**
 * Each get() resolves an AppDatabase from databaseProvider and asks it for an
 * InAppNotificationDao. This factory keeps nothing.
 */
public final class ProvideSecondDaoFactory implements Factory<InAppNotificationDao> {
  private final Provider<AppDatabase> databaseProvider;

  public ProvideSecondDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InAppNotificationDao get() {
    return proxyProvideSecondDao(databaseProvider);
  }

  public static ProvideSecondDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new ProvideSecondDaoFactory(databaseProvider);
  }

  public static InAppNotificationDao proxyProvideSecondDao(Provider<AppDatabase> databaseProvider) {
    return proxyProvideSecondDao(databaseProvider.get());
  }

  public static InAppNotificationDao proxyProvideSecondDao(AppDatabase database) {
    // A null result from provideSecondDao throws NullPointerException with this message instead of
    // reaching the caller.
    return checkNotNull(DatabaseModule.provideSecondDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
