package unnamed;

import android.content.Context;

import java.util.Collection;

/**
 * Store of bookmark entries that rows and drag handling read and change. Registered listeners
 * receive the change callbacks.
 */
public interface Timeline {
    String TAG = Timeline.class.getSimpleName();

    /**
     * Callers test the result with instanceof, so it may be absent or of another kind.
     */
    BookmarkEntry getItem(long id);

    BookmarkParent replaceFolder(BookmarkParent oldFolder, BookmarkParent newFolder);

    TimelineRange replaceEntry(TimelineRange oldEntry, BookmarkParent folder);

    Runnable postAction(Runnable action);

    void clearSelection();

    void moveItemAt(BookmarkEntry item, int position);

    void moveItemInto(BookmarkEntry item, BookmarkParent folder);

    void insertItemInto(BookmarkEntry item, BookmarkParent folder, int position);

    void addListener(BookmarkListener listener);

    void initialize(Context ctx);

    void removeItems(Collection items);

    void moveItemsInto(Collection items, BookmarkParent folder);

    void commit();

    void runAfterLayout(Runnable action);

    void removeListener(BookmarkListener listener);

    BookmarkEntry findItemIn(BookmarkEntry item, BookmarkParent folder);

    boolean isLoaded();

    boolean isEditing();

    void refresh();

    BookmarkParent getRootFolder();
}
