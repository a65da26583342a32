package ng.zama.zama.ui.agentdetails;

import androidx.appcompat.app.e_2;
import androidx.lifecycle.x;

import com.b.a.t;

/**
 * Each method assigns one fragment field directly. Those fields cannot be private, and renaming
 * one means changing its setter here.
 */
public final class AgentDetailsFragmentInjector {
  public static void injectActivity(AgentDetailsFragment instance, e_2 activity) {
    instance.activity = activity;
  }

  public static void injectViewModelFactory(AgentDetailsFragment instance,
      x.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPicasso(AgentDetailsFragment instance, t picasso) {
    instance.picasso = picasso;
  }

  public static void injectViewModel(AgentDetailsFragment instance,
      AgentDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
