package ng.zama.zama.common;

/**
 * Holds no state; each getter runs its factory call anew on every invocation.
 */
public class ApiServiceProvider {

  public io.reactivex.Scheduler getPrimaryService() {
    return io.reactivex.schedulers.Schedulers.io();
  }

  public io.reactivex.Scheduler getSecondaryService() {
    return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
  }
}
