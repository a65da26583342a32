package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agencyagents.AgencyAgentsActivity;

public abstract class AgencyAgentsActivitySubcomponentModule {
    /**
     * Members-injector contract for AgencyAgentsActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<AgencyAgentsActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<AgencyAgentsActivity> {
        }
    }
}
