/*
 * Immutable pair of action and enabled flag, fixed at null and true.
 */
package unnamed;

public final class ActionState
{
    public final Runnable action = null;
    public final boolean enabled = true;
}
