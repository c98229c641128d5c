/*
 * Clears window flag 128 on the controller's window. stopTesting posts it when the stop was not
 * user-initiated.
 */
package unnamed;

final class ClearFlagRunnable implements Runnable {
    final UrlTestController owner;

    ClearFlagRunnable(UrlTestController r) {
	    owner = r;
	}

	@Override
	public final void run() {
		owner.window.clearFlags(128);
	}

}
