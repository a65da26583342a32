/*
 * Injects an App; its Builder must receive the Application through setApplication before build()
 * returns the component.
 */
package ng.zama.zama.di;

import android.app.Application;

import dagger.android.AndroidInjector;
import ng.zama.zama.App;

public interface AppComponent extends AndroidInjector<App> {

    interface Builder {
        Builder setApplication(Application application);

        AppComponent build();
    }
}
