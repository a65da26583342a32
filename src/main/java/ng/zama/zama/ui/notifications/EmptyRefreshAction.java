/*
 * Stateless shared no-op Action, passed as the success callback of dismissAll's chain.
 */
package ng.zama.zama.ui.notifications;

final class EmptyRefreshAction implements io.reactivex.functions.Action {

    static final EmptyRefreshAction INSTANCE = new EmptyRefreshAction();

    private EmptyRefreshAction() {}

    @Override
    public void run() {}
}
