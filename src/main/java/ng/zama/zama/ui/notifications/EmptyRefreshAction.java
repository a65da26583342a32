package ng.zama.zama.ui.notifications;

/**
 * Shared no-op completion callback for dismissAll; stateless, so one instance suffices.
 */
final class EmptyRefreshAction implements b.b.d.a_2 {

    static final EmptyRefreshAction INSTANCE = new EmptyRefreshAction();

    private EmptyRefreshAction() {}

    @Override
    public void run() {}
}
