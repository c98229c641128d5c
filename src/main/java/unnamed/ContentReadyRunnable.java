/*
 * Marks the tracker's content step as ready, then lets it report once all three readiness flags
 * are set.
 */
package unnamed;

final class ContentReadyRunnable implements Runnable {
	final StartupTracker tracker;

	ContentReadyRunnable(StartupTracker startupTracker) {
		this.tracker = startupTracker;
	}

	@Override
	public final void run() {
		tracker.contentReady = true;
		tracker.tryReport();
	}
}
