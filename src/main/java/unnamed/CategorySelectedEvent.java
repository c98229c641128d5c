/*
 * Carries a name with visible and enabled flags, all public, final and fixed at construction.
 */
package unnamed;

public class CategorySelectedEvent {
    public final String name;
    public final boolean visible;
    public final boolean enabled;

    CategorySelectedEvent(String name, boolean visible, boolean enabled) {
        this.name = name;
        this.visible = visible;
        this.enabled = enabled;
    }
}
