package ng.zama.zama.data.provider;

import ng.zama.zama.data.source.local.AgentTypeAssetSource;

/**
 * Sets AppRepository's package-private localSource after construction; it must share that package
 * to reach the field.
 */
public final class AppRepositoryInjector {
  public static void injectLocalSource(AppRepository instance, AgentTypeAssetSource localSource) {
    instance.localSource = localSource;
  }
}
