package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agencydetails.AgencyDetailsActivity;

public abstract class AgencyDetailsActivitySubcomponentModule {
    /**
     * Members-injector contract for AgencyDetailsActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<AgencyDetailsActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<AgencyDetailsActivity> {
        }
    }
}
