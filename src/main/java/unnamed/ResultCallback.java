/*
 * Receives the capture that DelayedCheck requested and passes it to the task's callback, then
 * restores and finishes the task unless cancelPendingLoad already did.
 */
package unnamed;

final class ResultCallback implements ResultCallback3 {
	final DelayedCheck check;

	ResultCallback(DelayedCheck check) {
		this.check = check;
	}

	@Override
	public final void accept(Object scoreResult) {
		NavigationResult score = (NavigationResult) scoreResult;
		this.check.task.callback.accept(score);
		if (!this.check.task.finished) {
			PendingLoadTask.restoreAndFinish(this.check.task);
			this.check.task.finished = true;
		}
	}
}
