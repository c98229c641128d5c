/*
 * An immutable pair of a bookmark folder and an int position. The public constructor ignores its
 * byte argument.
 */
package unnamed;

public final class FolderIndexPair {
    public final BookmarkFolder item;
    public final int position;

    public FolderIndexPair(BookmarkFolder item, int position, byte b) {
        this(item, position);
    }

    private FolderIndexPair(BookmarkFolder item, int position) {
        this.item = item;
        this.position = position;
    }
}
