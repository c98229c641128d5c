package unnamed;

import java.util.List;

/**
 * A picker row that holds other rows: a bookmark folder or a directory.
 */
public interface ExpandableRow extends BookmarkRowBase {
    /**
     * The rows shown inside this one, in display order.
     */
    List listChildren();

    /**
     * The row one level up. Call only when isRoot is false.
     */
    ExpandableRow getParentDirectory();

    boolean isRoot();

    /**
     * Whether the row can be opened and picked.
     */
    boolean canRead();

    /**
     * Whether new folders can be made inside it.
     */
    boolean isWritable();
}
