/*
 * Static setters that each write one of ZamaFirebaseService's four package-visible dependency
 * fields directly; a setter that is never called leaves its field null, and the service's
 * callbacks use every one of them.
 */
package ng.zama.zama.services;

import com.google.gson.Gson;

import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.provider.UserRepository;

public final class ZamaFirebaseServiceInjector {
  public static void injectSchedulerProvider(ZamaFirebaseService service,
      SchedulerProvider schedulerProvider) {
    service.schedulerProvider = schedulerProvider;
  }

  public static void injectGson(ZamaFirebaseService service, Gson gson) {
    service.gson = gson;
  }

  public static void injectAuthRepository(ZamaFirebaseService service,
      UserRepository authRepository) {
    service.authRepository = authRepository;
  }

  public static void injectSessionManager(ZamaFirebaseService service,
      AppPreferences sessionManager) {
    service.sessionManager = sessionManager;
  }
}
