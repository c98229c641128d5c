/*
 * Order and index pair sorted by TabPositionComparator; the byte argument is ignored.
 */
package unnamed;

public final class TabPosition {
    public int index;
    public int order;

    private TabPosition() {
    }

    public TabPosition(byte ignored) {
        this();
    }
}
