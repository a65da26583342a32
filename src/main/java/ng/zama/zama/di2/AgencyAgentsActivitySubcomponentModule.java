package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agencyagents.AgencyAgentsActivity;

public abstract class AgencyAgentsActivitySubcomponentModule {
    /**
     * Members-injector contract for AgencyAgentsActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<AgencyAgentsActivity> {
        public abstract class Builder extends AndroidInjector.Builder<AgencyAgentsActivity> {
        }
    }
}
