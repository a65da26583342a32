/*
 * Writes an AgentTypeAssetSource into a repository's package-visible localSource field after
 * construction; PropertyRepositoryFactory.newInstance calls it.
 */
package ng.zama.zama.data.provider;

import ng.zama.zama.data.source.local.AgentTypeAssetSource;

public final class PropertyRepositoryMembersInjector {

  public static void injectLocalSource(PropertyRepository instance,
      AgentTypeAssetSource localSource) {
    instance.localSource = localSource;
  }
}
