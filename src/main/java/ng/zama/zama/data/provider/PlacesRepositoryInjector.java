package ng.zama.zama.data.provider;

import com.google.gson.Gson;

import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.source.local.AgentTypeAssetSource;

/**
 * Holds the static setters PlacesRepositoryFactory uses to fill PlacesRepository's package-private
 * localSource, gson and preferences fields after construction. Each writes exactly one field, so
 * their order does not matter.
 */
public final class PlacesRepositoryInjector {
  public static void injectLocalSource(PlacesRepository instance,
      AgentTypeAssetSource localSource) {
    instance.localSource = localSource;
  }

  public static void injectGson(PlacesRepository instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPreferences(PlacesRepository instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
