package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.subscribe.SubscribeActivity;

public abstract class SubscribeActivitySubcomponentModule {
    /**
     * Members-injector contract for SubscribeActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<SubscribeActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<SubscribeActivity> {
        }
    }
}
