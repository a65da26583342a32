package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.MainActivity;

public abstract class MainActivitySubcomponentModule {
    /**
     * Members-injector contract for MainActivity; BuilderBase seeds the instance before build().
     */
    public interface Builder extends AndroidInjector<MainActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<MainActivity> {
        }
    }
}
