package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agencydetails.AgencyDetailsFragment;

public abstract class AgencyDetailsFragmentSubcomponentModule {
    /**
     * Members-injector contract for AgencyDetailsFragment; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<AgencyDetailsFragment> {
        public abstract class BuilderBase extends AndroidInjector.Builder<AgencyDetailsFragment> {
        }
    }
}
