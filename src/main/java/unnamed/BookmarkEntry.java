/*
 * Non-folder bookmark item whose target is the Suggestion returned by getBookmark.
 */
package unnamed;

public interface BookmarkEntry extends BookmarkItem {
    Suggestion getBookmark();
}
