package unnamed;

/**
 * Where over the favorites grid a drag is held, as FavoriteGridView.getDropTarget works it out:
 * the left fifth, the middle or the right fifth of a tile (CENTER makes a folder, the edges insert
 * beside it), the gap before a tile, or past the end of a row.
 */
public final class GridDropZone {
    public static final int
            LEFT_EDGE = 1,
            CENTER = 2,
            RIGHT_EDGE = 3,
            BEFORE_ITEM = 4,
            END_OF_ROW = 5;

    private GridDropZone() {
    }
}
