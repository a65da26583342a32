package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agencydetails.RateAgencyFragment;

public abstract class RateAgencyFragmentSubcomponentModule {
    /**
     * Members-injector contract for RateAgencyFragment; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<RateAgencyFragment> {
        public abstract class Builder extends AndroidInjector.Builder<RateAgencyFragment> {
        }
    }
}
