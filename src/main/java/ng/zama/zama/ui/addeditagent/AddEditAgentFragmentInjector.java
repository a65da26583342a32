/*
 * Sets AddEditAgentFragment's two package-private dependency fields from outside the fragment. The
 * factory must be injected before the fragment's onCreate, which builds the view model from it.
 * The host activity is first needed when a success event arrives.
 */
package ng.zama.zama.ui.addeditagent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public final class AddEditAgentFragmentInjector {

    public static void injectHostActivity(AddEditAgentFragment addEditAgentFragment, AppCompatActivity hostActivity) {
        addEditAgentFragment.hostActivity = hostActivity;
    }

    public static void injectViewModelFactory(AddEditAgentFragment addEditAgentFragment, ViewModelProvider.Factory viewModelFactory) {
        addEditAgentFragment.viewModelFactory = viewModelFactory;
    }
}
