package ng.zama.zama.ui.notifications;

import g.a.a_2;

/**
 * Error callback for dismissAll; passes on only the message, nothing else.
 */
final class RefreshErrorLogger<T> implements b.b.d.e_2<Throwable> {

    static final RefreshErrorLogger INSTANCE = new RefreshErrorLogger<>();

    private RefreshErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        a_2.a(throwable.getMessage());
    }
}
