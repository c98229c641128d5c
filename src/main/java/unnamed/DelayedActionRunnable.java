/*
 * Queued by DelayedAction for its one-second delay; running it calls fire, which does nothing if
 * the action was cancelled.
 */
package unnamed;

final class DelayedActionRunnable implements Runnable {
    final DelayedAction delayedAction;
    final ScrollButtonController host;

    DelayedActionRunnable(DelayedAction delayedAction, ScrollButtonController host) {
        this.delayedAction = delayedAction;
        this.host = host;
    }
    
    @Override
    public final void run() {
        delayedAction.fire();
    }

}
