package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyFragment;

public abstract class AddEditPropertyFragmentSubcomponentModule {
    /**
     * Members-injector contract for AddEditPropertyFragment; its BuilderBase seeds the instance
     * before build().
     */
    public interface Builder extends AndroidInjector<AddEditPropertyFragment> {
        public abstract class BuilderBase extends AndroidInjector.Builder<AddEditPropertyFragment> {
        }
    }
}
