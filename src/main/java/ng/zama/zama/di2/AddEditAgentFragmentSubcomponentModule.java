package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.addeditagent.AddEditAgentFragment;

public abstract class AddEditAgentFragmentSubcomponentModule {
    /**
     * Members-injector contract for AddEditAgentFragment; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<AddEditAgentFragment> {
        public abstract class Builder extends AndroidInjector.Builder<AddEditAgentFragment> {
        }
    }
}
