package unnamed;

/**
 * Maps a news item's label alignment (ItemPosition, kept in NewsItem.position) to the case of
 * NewsCardView's gravity switch: 1 left, 2 right; CENTER falls to the centred default. The
 * positions start at 1, hence the minus one.
 */
public final class AlignmentSwitchMap {
    public static final int[] table = new int[3];

    static {
        table[ItemPosition.START - 1] = 1;
        table[ItemPosition.END - 1] = 2;
        table[ItemPosition.CENTER - 1] = 3;
    }

    private AlignmentSwitchMap() {
    }
}
