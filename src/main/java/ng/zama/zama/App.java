/*
 * Starts the app's dependency graph once per process. onCreate builds DaggerAppComponent from this
 * application and has it fill androidInjector, which androidInjector() then returns to every
 * activity, fragment and service that asks to be injected. The notification channel is created
 * right after that, and only on API 26 and later.
 */
package ng.zama.zama;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import ng.zama.zama.di.DaggerAppComponent;

/**
 * The application. Builds the app component, injects itself with it, and hosts the injector that
 * BaseActivity, BaseFragment and ZamaFirebaseService reach through dagger-android. Also creates the
 * notification channel NotificationBuilder posts to (API 26+).
 */
public class App extends Application implements HasAndroidInjector {

    /**
     * Public because DaggerAppComponent, in another package, writes it directly; it stays null
     * until onCreate has run the injection.
     */
    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.builder()
                .setApplication(this)
                .build()
                .inject(this);
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(
                    getString(R.string.default_notification_channel_id),
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
