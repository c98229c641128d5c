/*
 * Immutable wrapper carrying a single enabled flag, fixed at construction.
 */
package unnamed;

public class BooleanHolder2 {
	public final boolean enabled;

	public BooleanHolder2(boolean enabled) {
		this.enabled = enabled;
	}
}
