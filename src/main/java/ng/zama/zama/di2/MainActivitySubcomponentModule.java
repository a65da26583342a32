package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.MainActivity;

public abstract class MainActivitySubcomponentModule {
    /**
     * Members-injector contract for MainActivity; Builder seeds the instance before build().
     */
    public interface Subcomponent extends AndroidInjector<MainActivity> {
        public abstract class Builder extends AndroidInjector.Builder<MainActivity> {
        }
    }
}
