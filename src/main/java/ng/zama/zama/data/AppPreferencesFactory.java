/*
 * Builds AppPreferences for Dagger. Each get call pulls a Context and a Gson from its providers
 * and creates a new instance. It sits in the same package because the AppPreferences constructor
 * is package-private.
 */
package ng.zama.zama.data;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppPreferencesFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppPreferences get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  /**
   * Static so generated components can build an instance without first creating a factory.
   */
  public static AppPreferences provideInstance(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppPreferences(contextProvider.get(), gsonProvider.get());
  }

  public static AppPreferencesFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppPreferencesFactory(contextProvider, gsonProvider);
  }
}
