package unnamed;

/**
 * An action on tabs, from the add-tab popup: close all tabs, or close the others. The popup posts
 * them as DEFAULT and ALTERNATE, and the tab bar reads them as CLOSE_ALL and CLOSE_OTHERS.
 */
public enum TabAction {
    CLOSE_ALL, CLOSE_OTHERS;

    public static final TabAction DEFAULT = CLOSE_ALL;
    public static final TabAction ALTERNATE = CLOSE_OTHERS;
}
