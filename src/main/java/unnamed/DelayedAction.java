/*
 * Calls onFire once, one second after construction, through a Handler bound to the constructing
 * thread, unless cancel runs first. Subclasses may replace pendingTask to fire sooner.
 */
package unnamed;

import android.os.Handler;

/**
 * Base class for an action that fires after a delay unless it is cancelled
 * first.
 */
abstract class DelayedAction {
    public TabState state;
    protected final Handler handler;

    private boolean cancelled;
    protected Runnable pendingTask;
    final ScrollButtonController host;

    public DelayedAction(ScrollButtonController host, TabState queuedSession) {
        this.host = host;
        this.state = queuedSession;
        this.handler = new Handler();
        this.pendingTask = new DelayedActionRunnable(this, host);
        // The timer starts inside this constructor, so it is already queued before any subclass
        // constructor runs.
        handler.postDelayed(pendingTask, 1000);
    }
    
    public void cancel(boolean recalculate) {
        handler.removeCallbacks(pendingTask);
        cancelled = true;
    }

    protected abstract void onFire();

    protected final void fire() {
        if (!cancelled) {
            // Setting cancelled before onFire turns any later fire into a no-op, so onFire runs at
            // most once.
            cancel(false);
            onFire();
        }
    }
}
