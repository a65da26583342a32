package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.agentproperties.AgentPropertiesActivity;

public abstract class AgentPropertiesActivitySubcomponentModule {
    /**
     * Members-injector contract for AgentPropertiesActivity; its BuilderBase seeds the instance
     * before build().
     */
    public interface Builder extends AndroidInjector<AgentPropertiesActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<AgentPropertiesActivity> {
        }
    }
}
