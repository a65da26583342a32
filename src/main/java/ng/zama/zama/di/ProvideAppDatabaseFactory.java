/*
 * Supplies the AppDatabase for injection: get() resolves a Context from the stored provider and
 * passes it to DatabaseModule.provideAppDatabase, and the result is checked for null. The static
 * overloads let callers follow the same path with either a Provider or a ready Context.
 */
package ng.zama.zama.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import ng.zama.zama.data.source.local.AppDatabase;

public final class ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public ProvideAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return proxyProvideAppDatabase(contextProvider);
  }

  public static ProvideAppDatabaseFactory create(Provider<Context> contextProvider) {
    return new ProvideAppDatabaseFactory(contextProvider);
  }

  public static AppDatabase proxyProvideAppDatabase(Context context) {
    // A null database fails here with a NullPointerException carrying the message below, so it
    // never reaches the class being injected.
    return checkNotNull(DatabaseModule.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppDatabase proxyProvideAppDatabase(Provider<Context> contextProvider) {
    return proxyProvideAppDatabase(contextProvider.get());
  }
}
