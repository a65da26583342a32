package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;

public abstract class AgentDetailsActivitySubcomponentModule {
    /**
     * Members-injector contract for AgentDetailsActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<AgentDetailsActivity> {
        public abstract class Builder extends AndroidInjector.Builder<AgentDetailsActivity> {
        }
    }
}
