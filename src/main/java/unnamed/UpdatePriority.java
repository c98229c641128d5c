/*
 * Priority levels ordered by ordinal, which isAtLeast compares, so the order of the constants
 * matters.
 */
package unnamed;

public enum UpdatePriority {
	NICE_TO_HAVE,
	IMPORTANT,
	CRITICAL;

	public final boolean isAtLeast(UpdatePriority priority) {
		return ordinal() >= priority.ordinal();
	}
}
