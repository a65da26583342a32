package ng.zama.zama.ui.agentproperties;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

import ng.zama.zama.ui.home.PropertyItemsAdapter;

/**
 * Writes dependencies straight into the fragment's package-private fields. viewModelFactory must
 * be set before onCreate, and activity before onViewCreated and any property click.
 */
public final class AgentPropertiesFragmentInjector {

  public static void injectAdapter(AgentPropertiesFragment fragment, PropertyItemsAdapter adapter) {
    fragment.adapter = adapter;
  }

  public static void injectActivity(AgentPropertiesFragment fragment, AppCompatActivity activity) {
    fragment.activity = activity;
  }

  public static void injectViewModelFactory(AgentPropertiesFragment fragment, ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }

  public static void injectPicasso(AgentPropertiesFragment fragment, Picasso picasso) {
    fragment.picasso = picasso;
  }
}
