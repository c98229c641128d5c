package unnamed;

/**
 * A party the toolbar works with: the main activity, and the toolbar delegates that drive the
 * toolbar container. It names no calls of its own; ToolbarDelegate adds them.
 */
public interface ToolbarHost {
}
