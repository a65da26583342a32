/*
 * Static helpers that assign collaborators straight onto an AgentDetailsFragment's package-visible
 * fields: the hosting activity, a ViewModelProvider factory, a Picasso image loader and the shared
 * details view model. Each setter overwrites the field unconditionally, so whichever call runs
 * last wins.
 */
package ng.zama.zama.ui.agentdetails;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

public final class AgentDetailsFragmentInjector {
  public static void injectActivity(AgentDetailsFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void injectViewModelFactory(AgentDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPicasso(AgentDetailsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectViewModel(AgentDetailsFragment instance,
      AgentDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
