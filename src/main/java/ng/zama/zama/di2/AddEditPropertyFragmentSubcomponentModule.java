package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyFragment;

public abstract class AddEditPropertyFragmentSubcomponentModule {
    /**
     * Members-injector contract for AddEditPropertyFragment; its Builder seeds the instance
     * before build().
     */
    public interface Subcomponent extends AndroidInjector<AddEditPropertyFragment> {
        public abstract class Builder extends AndroidInjector.Builder<AddEditPropertyFragment> {
        }
    }
}
