package ng.zama.zama.ui.notifications;

/**
 * Shared no-op completion callback for clearLocalNotifications; stateless singleton.
 */
final class EmptyCompleteAction implements io.reactivex.functions.Action {

    static final EmptyCompleteAction INSTANCE = new EmptyCompleteAction();

    private EmptyCompleteAction() {}

    @Override
    public void run() {}
}
