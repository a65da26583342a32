package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.DashboardActivity;

public abstract class DashboardActivitySubcomponentModule {
    /**
     * Members-injector contract for DashboardActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<DashboardActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<DashboardActivity> {
        }
    }
}
