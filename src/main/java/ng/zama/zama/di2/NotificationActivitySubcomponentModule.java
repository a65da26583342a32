package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.notifications.NotificationActivity;

public abstract class NotificationActivitySubcomponentModule {
    /**
     * Members-injector contract for NotificationActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<NotificationActivity> {
        public abstract class Builder extends AndroidInjector.Builder<NotificationActivity> {
        }
    }
}
