package unnamed;

/**
 * An action on tabs, from the tab menu or for one tab.
 */
public enum TabAction {
    DEFAULT, ALTERNATE, CLOSE_ALL, CLOSE_OTHERS
}
