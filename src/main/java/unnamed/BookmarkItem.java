/*
 * Read-only view of a bookmark or folder: identity, title and parent.
 */
package unnamed;

public interface BookmarkItem {
    boolean isFolder();
    long getId();
    String getTitle();
    BookmarkFolder getParentFolder();
    boolean isChildOf(BookmarkFolder folder);
}
