/*
 * Exposes NetworkModule.gson as a Gson Factory; get goes through newGson to provideGson, which
 * throws if the module returns null.
 */
package ng.zama.zama.di.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  /**
   * Stateless, so create shares this single instance.
   */
  private static final GsonFactory INSTANCE = new GsonFactory();

  @Override
  public Gson get() {
    return newGson();
  }

  public static GsonFactory create() {
    return INSTANCE;
  }

  public static Gson newGson() {
    return provideGson();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNull(NetworkModule.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
