/*
 * Marks the tracker's push step as ready, then lets it report once all three readiness flags are
 * set.
 */
package unnamed;

final class PushReadyRunnable implements Runnable {
	final StartupTracker tracker;

	PushReadyRunnable(StartupTracker startupTracker) {
		this.tracker = startupTracker;
	}

	@Override
	public final void run() {
		tracker.pushReady = true;
		tracker.tryReport();
	}
}
