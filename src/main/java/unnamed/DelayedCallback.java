/*
 * Posted by DiscoverSdk to run the listener's onComplete later, if one is set.
 */
package unnamed;

final class DelayedCallback implements Runnable {
	@Override
	public final void run() {
		if (DiscoverSdk.listener != null)
			DiscoverSdk.listener.onComplete();
	}
}
