/*
 * Stateless error consumer that logs only a throwable's message through Timber;
 * clearLocalNotifications uses it for failures.
 */
package ng.zama.zama.ui.notifications;

import timber.log.Timber;

final class ErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {

    static final ErrorLogger INSTANCE = new ErrorLogger<>();

    private ErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable.getMessage());
    }
}
