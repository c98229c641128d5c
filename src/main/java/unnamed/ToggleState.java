/*
 * A mutable flag that starts off. reset leaves it unchanged.
 */
package unnamed;

public class ToggleState {
    public boolean enabled = false;

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void reset() {
    }
}
