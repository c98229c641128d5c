/*
 * Finishes a dimmed popup's fade-out. It removes the view at once, then, only if a dismissal was
 * in progress, clears the flag and runs onDismissed a single time.
 */
package unnamed;

final class DelayedDismissRunnable
    implements Runnable {

    final DimmedPopup popup;

    DelayedDismissRunnable(DimmedPopup dimmedpopup) {
        popup = dimmedpopup;
    }

    @Override
    public final void run() {
        popup.removeFromParentNow();
        if (popup.dismissing) {
            popup.dismissing = false;
            if (popup.onDismissed != null) {
                popup.onDismissed.run();
                popup.onDismissed = null;
            }
        }
    }
}
