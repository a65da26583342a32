package ng.zama.zama.ui.notifications;

/**
 * Shared no-op completion callback for fetchNotifications; stateless singleton.
 */
final class EmptyCompleteAction implements b.b.d.a_2 {

    static final EmptyCompleteAction INSTANCE = new EmptyCompleteAction();

    private EmptyCompleteAction() {}

    @Override
    public void run() {}
}
