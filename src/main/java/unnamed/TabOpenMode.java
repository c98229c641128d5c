/*
 * Tab open modes. Only PRIVATE carries a true flag, and SAME_AS_LAST_ACTIVE defers to the given
 * tab.
 */
package unnamed;

public enum TabOpenMode {
    SAME_AS_LAST_ACTIVE(false),
    PRIVATE(true),
    DEFAULT(false);
    
    final boolean activates;

    TabOpenMode(boolean activates) {
        this.activates = activates;
    }
}
