/*
 * Bookmark store contract used by rows, drag handling and callbacks: lookups by id, moves,
 * inserts, replacements, removals, listener registration and state queries.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;

public interface BookmarkController {
    String TAG = BookmarkController.class.getSimpleName();

    /**
     * BookmarkFolderRow treats any result that is not a BookmarkFolder, null included, as a folder
     * that no longer exists.
     */
    BookmarkItem getItem(long id);

    BookmarkFolder replaceFolder(BookmarkFolder oldFolder, BookmarkFolder newFolder);

    BookmarkEntry replaceEntry(BookmarkEntry oldEntry, BookmarkFolder folder);

    Runnable postAction(Runnable action);

    void clearSelection();

    /**
     * DropCallback calls this with the index that BookmarkDragListener.animateReorder was given.
     */
    void moveItemAt(BookmarkItem item, int position);

    void moveItemInto(BookmarkItem item, BookmarkFolder folder);

    void insertItemInto(BookmarkItem item, BookmarkFolder folder, int position);

    void addListener(BookmarkListener listener);

    void initialize(Context ctx);

    void removeItems(Collection items);

    void moveItemsInto(Collection items, BookmarkFolder folder);

    void commit();

    void runAfterLayout(Runnable action);

    void removeListener(BookmarkListener listener);

    BookmarkItem findItemIn(BookmarkItem item, BookmarkFolder folder);

    boolean isLoaded();

    boolean isEditing();

    void refresh();

    BookmarkFolder getRootFolder();

    /**
     * Every bookmark (folders left out) under the root.
     */
    Collection getBookmarks();
}
