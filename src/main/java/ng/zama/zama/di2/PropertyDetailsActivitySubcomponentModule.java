package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;

public abstract class PropertyDetailsActivitySubcomponentModule {
    /**
     * Members-injector contract for PropertyDetailsActivity; its Builder seeds the instance
     * before build().
     */
    public interface Subcomponent extends AndroidInjector<PropertyDetailsActivity> {
        public abstract class Builder extends AndroidInjector.Builder<PropertyDetailsActivity> {
        }
    }
}
