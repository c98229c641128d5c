/*
 * Queue entry used by FlagGate: the task, the bits it waits for, and the delay applied once it is
 * released.
 */
package unnamed;

final class PendingTask
{
	public Runnable task;
	public int delay;
	public int requiredFlags;

	private PendingTask(Runnable task, int requiredFlags)
	{
		this.task = task;
		this.requiredFlags = requiredFlags;
	}

	public PendingTask(Runnable runnable, int requiredFlags, int delay) {
		this(runnable, requiredFlags);
		this.delay = delay;
	}
}
