/*
 * Stateless error consumer for dismissAll's chain that logs the throwable's message through
 * Timber, passing no stack trace.
 */
package ng.zama.zama.ui.notifications;

import timber.log.Timber;

final class RefreshErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {

    static final RefreshErrorLogger INSTANCE = new RefreshErrorLogger<>();

    private RefreshErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable.getMessage());
    }
}
