package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;

public abstract class AgentDetailsActivitySubcomponentModule {
    /**
     * Members-injector contract for AgentDetailsActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<AgentDetailsActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<AgentDetailsActivity> {
        }
    }
}
