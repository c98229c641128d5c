package unnamed;

/**
 * Horizontal alignment of a news item's label, as kept in NewsItem.position: 1-based, so that
 * NewsCardView can look position - 1 up in its switch table (START to left, END to right, CENTER
 * centred).
 */
public final class ItemPosition {
    public static final int START = 1;
    public static final int END = 2;
    public static final int CENTER = 3;

    private ItemPosition() {
    }
}
