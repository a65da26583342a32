package ng.zama.zama.ui.myagents;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Field setters for AgentsFragment. All three must be set before onCreate and view creation read
 * them.
 */
public final class AgentsFragmentInjector {
  public static void setActivity(AgentsFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  public static void setViewModelFactory(AgentsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setAdapter(AgentsFragment instance, MyAgentsAdapter adapter) {
    instance.adapter = adapter;
  }
}
