/*
 * Bookmark item that holds child items, with an open flag and a numeric sort key.
 */
package unnamed;

import java.util.List;

public interface BookmarkFolder extends BookmarkItem {
    List getChildren();

    boolean isOpen();

    long getSortKey();
}
