package ng.zama.zama.ui.agentdetails;

public final class AgentDetailsActivityInjector {
  /**
   * Assigns the field directly, so viewModel on the activity cannot be private.
   */
  public static void injectViewModel(AgentDetailsActivity instance, AgentDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
