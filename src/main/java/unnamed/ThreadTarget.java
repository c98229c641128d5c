/*
 * Keys the subscriber lists in ThreadEventBus; Main is its only constant.
 */
package unnamed;

public enum ThreadTarget
{
	Main;

	private ThreadTarget()
	{
	}
}
