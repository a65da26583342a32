package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.subscribe.SubscribeActivity;

public abstract class SubscribeActivitySubcomponentModule {
    /**
     * Members-injector contract for SubscribeActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<SubscribeActivity> {
        public abstract class Builder extends AndroidInjector.Builder<SubscribeActivity> {
        }
    }
}
