package unnamed;

/**
 * Finishes a TimedCallback: run when its result arrives or when its timeout fires, whichever comes
 * first; the later of the two finds it done and does nothing.
 */
final class TimedCallbackTask implements Runnable {
	final TimedCallback owner;

	TimedCallbackTask(TimedCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (!this.owner.done) {
			this.owner.done = true;
			this.owner.callback.run();
		}
	}
}
