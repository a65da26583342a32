/*
 * Supplies InAppNotificationDao objects by delegating to
 * DatabaseModule.provideInAppNotificationDao. A call to get() hands the stored provider to the
 * Provider overload. That overload resolves the AppDatabase and passes it to the AppDatabase
 * overload, where the module is called and its result is null-checked.
 */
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
public final class ProvideInAppNotificationDaoFactory implements Factory<InAppNotificationDao> {
  /**
   * Resolved once per get(), so each result is built from whatever database this provider gives at
   * that moment.
   */
  private final Provider<AppDatabase> databaseProvider;

  public ProvideInAppNotificationDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InAppNotificationDao get() {
    return proxyProvideInAppNotificationDao(databaseProvider);
  }

  /**
   * Equivalent to calling the constructor; the provider is not touched until get() runs.
   */
  public static ProvideInAppNotificationDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new ProvideInAppNotificationDaoFactory(databaseProvider);
  }

  public static InAppNotificationDao proxyProvideInAppNotificationDao(Provider<AppDatabase> databaseProvider) {
    return proxyProvideInAppNotificationDao(databaseProvider.get());
  }

  public static InAppNotificationDao proxyProvideInAppNotificationDao(AppDatabase database) {
    // A null result from provideInAppNotificationDao throws NullPointerException with this message instead of
    // reaching the caller.
    return checkNotNull(DatabaseModule.provideInAppNotificationDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
