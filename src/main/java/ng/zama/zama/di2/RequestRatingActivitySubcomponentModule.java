package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.requestrating.RequestRatingActivity;

public abstract class RequestRatingActivitySubcomponentModule {
    /**
     * Members-injector contract for RequestRatingActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<RequestRatingActivity> {
        public abstract class Builder extends AndroidInjector.Builder<RequestRatingActivity> {
        }
    }
}
