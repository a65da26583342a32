package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agencydetails.AgencyDetailsActivity;

public abstract class AgencyDetailsActivitySubcomponentModule {
    /**
     * Members-injector contract for AgencyDetailsActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<AgencyDetailsActivity> {
        public abstract class Builder extends AndroidInjector.Builder<AgencyDetailsActivity> {
        }
    }
}
