/*
 * Posted by SessionManager.scheduleSave. It saves only when no SessionSaveTask is in flight;
 * otherwise it posts the pending runnable again every second until that task finishes.
 */
package unnamed;

public final class SaveStateRunnable implements Runnable {
    final SessionManager manager;

    SaveStateRunnable(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.saveTask != null) {
            // Too early, there's already a task running
            manager.handler.postDelayed(manager.saveRunnable, 1000);
        } else {
            manager.saveState();
            // Clearing this lets the next scheduleSave queue a fresh save.
            manager.saveRunnable = null;
        }
    }
}
