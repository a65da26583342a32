package ng.zama.zama.ui.agentproperties;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.x;

import com.b.a.t;

import ng.zama.zama.ui.home.PropertyItemsAdapter;

/**
 * Writes dependencies straight into the fragment's package-private fields. viewModelFactory must
 * be set before onCreate, and actionBar before onViewCreated and any property click.
 */
public final class AgentPropertiesFragmentInjector {

  public static void injectAdapter(AgentPropertiesFragment fragment, PropertyItemsAdapter adapter) {
    fragment.adapter = adapter;
  }

  public static void injectActionBar(AgentPropertiesFragment fragment, AppCompatActivity actionBar) {
    fragment.actionBar = actionBar;
  }

  public static void injectViewModelFactory(AgentPropertiesFragment fragment, x.b_2 viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }

  public static void injectPicasso(AgentPropertiesFragment fragment, t picasso) {
    fragment.picasso = picasso;
  }
}
