package unnamed;

final class DelayedCheck implements Runnable {
	final PendingLoadTask task;

	DelayedCheck(PendingLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Ran: a later cancel leaves the answer to the capture in flight.
		this.task.pendingRunnable = null;
		// When the check fails, the caller gets null and the task finishes at once.
		if (!this.task.tab.contentView.f()) {
			this.task.callback.accept(null);
			PendingLoadTask.restoreAndFinish(this.task);
		}
		else {
			// The zoomed-out mode is the negation of the content check.
			boolean zoomedOutMode = !this.task.tab.contentView.b().l();
			this.task.tab.requestBitmap2(new ResultCallback(this), zoomedOutMode);
		}

	}
}
