package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agentproperties.AgentPropertiesActivity;

public abstract class AgentPropertiesActivitySubcomponentModule {
    /**
     * Members-injector contract for AgentPropertiesActivity; its Builder seeds the instance
     * before build().
     */
    public interface Subcomponent extends AndroidInjector<AgentPropertiesActivity> {
        public abstract class Builder extends AndroidInjector.Builder<AgentPropertiesActivity> {
        }
    }
}
