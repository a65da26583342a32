package ng.zama.zama.ui.notifications;

import g.a.a_2;

/**
 * Shared error callback; only the throwable's message is passed on.
 */
final class ErrorLogger<T> implements b.b.d.e_2<Throwable> {

    static final ErrorLogger INSTANCE = new ErrorLogger<>();

    private ErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        a_2.a(throwable.getMessage());
    }
}
