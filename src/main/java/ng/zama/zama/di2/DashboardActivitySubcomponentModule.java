package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.DashboardActivity;

public abstract class DashboardActivitySubcomponentModule {
    /**
     * Members-injector contract for DashboardActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<DashboardActivity> {
        public abstract class Builder extends AndroidInjector.Builder<DashboardActivity> {
        }
    }
}
