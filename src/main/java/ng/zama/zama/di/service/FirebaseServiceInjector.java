/*
 * Declares the AndroidInjector subcomponent and its builder type for injecting
 * ZamaFirebaseService; there is no logic of its own.
 */
package ng.zama.zama.di.service;

import dagger.android.AndroidInjector;

import ng.zama.zama.services.ZamaFirebaseService;

public abstract class FirebaseServiceInjector {

    public interface ServiceSubcomponent extends AndroidInjector<ZamaFirebaseService> {
        abstract class ServiceSubcomponentBuilder extends AndroidInjector.Builder<ZamaFirebaseService> {}
    }

}
