package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.addeditagent.AddEditAgentFragment;

public abstract class AddEditAgentFragmentSubcomponentModule {
    /**
     * Members-injector contract for AddEditAgentFragment; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<AddEditAgentFragment> {
        public abstract class BuilderBase extends AndroidInjector.Builder<AddEditAgentFragment> {
        }
    }
}
