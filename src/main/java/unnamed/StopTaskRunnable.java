/*
 * Clears window flag 128 and posts a BenchmarkStoppedEvent. stopTesting posts it for a
 * user-initiated stop.
 */
package unnamed;

final class StopTaskRunnable implements Runnable {

    StopTaskRunnable(UrlTestController r) {
		owner = r;
	}

	@Override
	public final void run() {
		owner.window.clearFlags(128);
		EventBus.post(new BenchmarkStoppedEvent());
	}
    final UrlTestController owner;

}
