package unnamed;

/**
 * Non-folder entry. Rows cast to this type whenever isFolder() is false.
 */
public interface TimelineRange extends BookmarkEntry {
    UrlDetails getBookmark();
}
