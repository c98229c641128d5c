package unnamed;

import java.util.List;

/**
 * Entry that holds child entries and can be open or closed.
 */
public interface BookmarkParent extends BookmarkEntry {
    List getChildren();

    boolean isOpen();

    long getSortKey();
}
