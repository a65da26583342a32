/*
 * Returns the ConnectionSpec from NetworkModule.connectionSpec and fails fast if it is null; get
 * and newConnectionSpec both end in provideConnectionSpec.
 */
package ng.zama.zama.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.ConnectionSpec;

public final class ConnectionSpecFactory implements Factory<ConnectionSpec> {
  /**
   * The factory keeps no state, so create always returns this one instance, while each get still
   * calls the module anew.
   */
  private static final ConnectionSpecFactory INSTANCE = new ConnectionSpecFactory();

  @Override
  public ConnectionSpec get() {
    return newConnectionSpec();
  }

  public static ConnectionSpecFactory create() {
    return INSTANCE;
  }

  public static ConnectionSpec newConnectionSpec() {
    return provideConnectionSpec();
  }

  public static ConnectionSpec provideConnectionSpec() {
    return Preconditions.checkNotNull(NetworkModule.connectionSpec(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
