/*
 * Static helpers that assign the shared AgentDetailsViewModel and the hosting activity straight
 * onto a RateAgentFragment's package-visible fields.
 */
package ng.zama.zama.ui.agentdetails;

import androidx.appcompat.app.AppCompatActivity;

public final class RateAgentFragmentInjector {
  public static void injectViewModel(RateAgentFragment instance, AgentDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectActivity(RateAgentFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }
}
