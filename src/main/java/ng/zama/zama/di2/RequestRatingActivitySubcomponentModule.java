package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.requestrating.RequestRatingActivity;

public abstract class RequestRatingActivitySubcomponentModule {
    /**
     * Members-injector contract for RequestRatingActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<RequestRatingActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<RequestRatingActivity> {
        }
    }
}
