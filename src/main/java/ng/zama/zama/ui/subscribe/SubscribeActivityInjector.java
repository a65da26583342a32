/*
 * Static setter that places a SubscribeViewModel into a SubscribeActivity's viewModel field.
 */
package ng.zama.zama.ui.subscribe;

public final class SubscribeActivityInjector {
  public static void injectViewModel(SubscribeActivity instance, SubscribeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
