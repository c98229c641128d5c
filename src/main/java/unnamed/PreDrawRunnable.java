/*
 * Task posted by PreDrawListener. Its fire call does nothing if the action was cancelled in the
 * meantime.
 */
package unnamed;

final class PreDrawRunnable implements Runnable {
    final PreDrawListener listener;

    PreDrawRunnable(PreDrawListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        listener.action.fire();
    }
}
