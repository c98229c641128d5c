package unnamed;

/**
 * Where a new tab goes: next to the current tab.
 */
public enum TabAnchor {
    CURRENT
}
