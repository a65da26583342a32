package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agencydetails.AgencyDetailsFragment;

public abstract class AgencyDetailsFragmentSubcomponentModule {
    /**
     * Members-injector contract for AgencyDetailsFragment; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<AgencyDetailsFragment> {
        public abstract class Builder extends AndroidInjector.Builder<AgencyDetailsFragment> {
        }
    }
}
