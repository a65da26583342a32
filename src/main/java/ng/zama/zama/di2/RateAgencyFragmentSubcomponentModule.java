package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agencydetails.RateAgencyFragment;

public abstract class RateAgencyFragmentSubcomponentModule {
    /**
     * Members-injector contract for RateAgencyFragment; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<RateAgencyFragment> {
        public abstract class BuilderBase extends AndroidInjector.Builder<RateAgencyFragment> {
        }
    }
}
