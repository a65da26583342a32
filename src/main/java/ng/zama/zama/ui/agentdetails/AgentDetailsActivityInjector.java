package ng.zama.zama.ui.agentdetails;

public final class AgentDetailsActivityInjector {
  /**
   * Assigns the field directly, so observeViewModel on the activity cannot be private.
   */
  public static void injectViewModel(AgentDetailsActivity instance, AgentDetailsViewModel observeViewModel) {
    instance.observeViewModel = observeViewModel;
  }
}
