package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.notifications.NotificationActivity;

public abstract class NotificationActivitySubcomponentModule {
    /**
     * Members-injector contract for NotificationActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<NotificationActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<NotificationActivity> {
        }
    }
}
