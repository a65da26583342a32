package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;

public abstract class PropertyDetailsActivitySubcomponentModule {
    /**
     * Members-injector contract for PropertyDetailsActivity; its BuilderBase seeds the instance
     * before build().
     */
    public interface Builder extends AndroidInjector<PropertyDetailsActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<PropertyDetailsActivity> {
        }
    }
}
