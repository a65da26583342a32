package ng.zama.zama.ui.agentproperties;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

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

  public static void injectViewModelFactory(AgentPropertiesFragment fragment, ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }

  public static void injectPicasso(AgentPropertiesFragment fragment, Picasso picasso) {
    fragment.picasso = picasso;
  }
}
