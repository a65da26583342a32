/*
 * Sets the activity's viewModel field to the instance it is given.
 */
package ng.zama.zama.ui.findagents;

public final class FindAgentsActivityInjector {
  public static void injectViewModel(FindAgentsActivity instance, FindAgentsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
