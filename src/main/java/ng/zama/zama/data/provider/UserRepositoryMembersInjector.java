/*
 * Assigns the AgentTypeAssetSource and Gson fields of a UserRepository after construction;
 * UserRepositoryFactory.newInstance calls both right after creating the instance.
 */
package ng.zama.zama.data.provider;

import com.google.gson.Gson;

import ng.zama.zama.data.source.local.AgentTypeAssetSource;

public final class UserRepositoryMembersInjector {

  public static void injectAgentTypeAssetSource(UserRepository instance,
      AgentTypeAssetSource agentTypeAssetSource) {
    instance.agentTypeAssetSource = agentTypeAssetSource;
  }

  public static void injectGson(UserRepository instance, Gson gson) {
    instance.gson = gson;
  }
}
