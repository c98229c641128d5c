/*
 * Runs when the undo bar's auto-hide delay expires. It fades the bar out, then tells the listener,
 * if one is set, about the timeout.
 */
package unnamed;

final class HideUndoRunnable implements Runnable {
    final UndoBarController controller;

    HideUndoRunnable(UndoBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.hide(true);
        if (this.controller.listener != null) {
            this.controller.listener.onTimeout();
        }
    }
}
