package unnamed;

/**
 * Answer to a permission or protocol request shown for a tab.
 */
public interface TabEventListener2 {
    void onAllow();

    void onDisallow();

    void onCancel();
}
