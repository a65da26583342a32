/*
 * Hands out RxJava schedulers, io() for background work and mainThread() for the Android main
 * thread, through one injectable object.
 */
package ng.zama.zama.common;

/**
 * Holds no state; each method runs its factory call anew on every invocation.
 */
public class SchedulerProvider {

  public io.reactivex.Scheduler io() {
    return io.reactivex.schedulers.Schedulers.io();
  }

  public io.reactivex.Scheduler mainThread() {
    return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
  }
}
