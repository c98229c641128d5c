package unnamed;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.opera.android.bookmarks.SimpleBookmark;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Adapter component of bookmark list fragment. It lists bookmark items
 * contained in the current folder (if any).
 */
public abstract class BookmarkListAdapter extends BaseAdapter implements BookmarkListener, ChangeSource {

    /** Current folder */
    BookmarkFolder currentFolder;

    /** Cached list of visible children of the current folder */
    List<BookmarkItemWrapper> items;

    /** Callback for removing stale items from @ref items */
    ItemsCallback removalListener;

    /** Previous list of items stored until @ref items is created */
    private List<BookmarkItemWrapper> pendingItems;

    /**
     * Set just before openItem in onItemAdded, so that the next releaseItems call releases drag
     * delegates. Cleared once they are released.
     */
    private boolean pendingSelection;

    /** Whether one of the first two items of the current folder is a folder item; computed lazily */
    private Boolean cachedFolderFlag;

    /**
     * Subclasses create the adapter; it has no folder and no items until getItems is first called.
     */
    BookmarkListAdapter() {}

    @Override
    public Object getItem(int position)  { return getItemAt(position); }

    public void onAttached() {}

    /**
     * Two nulls count as equal, so a null current folder matches a null folder argument.
     */
    private static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Load bookmark items from the specified folder.
     *
     * @param folder Parent folder to get items from
     * @return List of bookmark items, including child folders and entries
     */
    protected List<BookmarkItemWrapper> loadItems(BookmarkFolder folder) {
        // A null folder gives an empty list rather than null, so getCount returns 0.
        return folder == null ? Collections.<BookmarkItemWrapper>emptyList()
                : AndroidUtils.copyItems(folder.getChildren());
    }

    /**
     * Load items into the list of child items of the current folder unless this
     * has already been done.
     *
     * @return List of child items of the current folder
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final List<BookmarkItemWrapper> getItems() {
        // Loads lazily. Each load gets a fresh removalListener, so callbacks tied to an earlier
        // load can be told apart.
        if (items == null) {
            items = loadItems(currentFolder);
            removalListener = new ItemsCallback() {
                @Override
                public final void onComplete(List wrappers) {
                    // Only the listener made for the current list may edit it. After invalidate,
                    // or a later reload, a late callback from an older list is ignored.
                    if (items != null && this == removalListener) {
                        boolean changed = false;
                        for (BookmarkItemWrapper wrapper : (List<BookmarkItemWrapper>) wrappers) {
                            // The callback notifies only if at least one wrapper was actually
                            // found and removed.
                            changed |= items.remove(wrapper);
                        }
                        if (changed) {
                            onListChanged(items, currentFolder);
                            notifyDataSetChanged();
                        }
                    }
                }
            };
            // Carries highlight flags from the list held before invalidate over to equal wrappers
            // in the new list. Only flags that were true are copied. The old list is then dropped.
            if (pendingItems != null) {
                for (BookmarkItemWrapper wrapper : pendingItems) {
                    if (!wrapper.highlighted) {
                        continue;
                    }
                    int index = items.indexOf(wrapper);
                    if (index >= 0) {
                        items.get(index).highlighted = wrapper.highlighted;
                    }
                }
                pendingItems = null;
            }
        }
        return items;
    }

    /**
     * Hook method receiving the list of items after stale items were removed from it.
     * @param items List of remaining bookmark items
     * @param folder Parent folder of the items
     */
    protected void onListChanged(List<BookmarkItemWrapper> items,
            BookmarkFolder folder) {}

    @Override
    public int getCount() {
        // Calling getCount loads the items if they are not loaded yet.
        return getItems().size();
    }

    public final BookmarkItemWrapper getItemAt(int position) {
        return getItems().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Must return a value below getViewTypeCount: 1 for headers, 0 for everything else.
        return getItemAt(position).type == BookmarkItemType.HEADER ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever rows above it are inserted or
        // removed.
        return position;
    }

    /**
     * Bookmark moved from a folder into another one.
     * @param entry Entry that was moved
     * @param fromFolder Folder the entry was moved from
     * @param toFolder Folder the entry was moved into
     */
    @Override
    public final void onItemMovedFromTo(BookmarkItem entry,
            BookmarkFolder fromFolder, BookmarkFolder toFolder) {
        // If the entry left the current folder, updateItem handles it and no full reload happens.
        // Otherwise the list reloads only if the target folder is the current one.
        if (!updateItem(entry, fromFolder)) {
            refreshIfAffected(fromFolder, toFolder);
        }
    }

    @Override
    public void onChanged() {
        invalidate();
    }

    private boolean refreshIfAffected(BookmarkFolder fromFolder,
            BookmarkFolder toFolder) {
        if (isAffected(fromFolder, toFolder)) {
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * A null argument matches when currentFolder is null. So with no current folder, isAffected(x,
     * null) is always true.
     */
    private boolean isAffected(BookmarkFolder fromFolder,
            BookmarkFolder toFolder) {
        return equalsNullSafe(currentFolder, fromFolder)
                || equalsNullSafe(currentFolder, toFolder);
    }

    /**
     * Bookmarks moved from a folder into another one.
     * @param entries Entries that were moved
     * @param fromFolder Folder the entries were moved from
     * @param toFolder Folder the entries were moved into
     */
    @Override
    public final void onItemsMovedFromTo(Collection<BookmarkItem> entries,
            BookmarkFolder fromFolder, BookmarkFolder toFolder) {
        // Fallback when neither folder matches: reload if any moved entry lives in the current
        // folder or is the current folder itself.
        if (!updateItems(entries, fromFolder) && !refreshIfAffected(fromFolder, toFolder)) {
            boolean inside = false;
            for (BookmarkItem entry : entries) {
                BookmarkFolder parent = entry.getParentFolder();
                if (equalsNullSafe(parent, currentFolder)
                        || equalsNullSafe(entry, currentFolder)) {
                    inside = true;
                    break;
                }
            }
            if (inside) {
                invalidate();
            }
        }
    }

    /**
     * Keeps the old list in pendingItems so highlights survive the reload. A second invalidate
     * before the next getItems keeps the pending list.
     * Clearing removalListener cuts off pending callbacks.
     */
    final void invalidate() {
        if (items != null) {
            pendingItems = items;
        }
        items = null;
        cachedFolderFlag = null;
        removalListener = null;
        notifyDataSetChanged();
    }

    /**
     * Bookmark moved from the specified folder into an unknown one.
     * @param entry Entry to delete
     * @param fromFolder Folder the entry was moved from
     */
    @Override
    public void onItemMoved(BookmarkItem entry, BookmarkFolder fromFolder) {
        updateItem(entry, fromFolder);
    }

    /**
     * Returns true whenever the source folder matches, even if the entry is not listed, so callers
     * skip the full refresh. findItem runs getItems first, which guarantees removalListener is set
     * before it is used below.
     */
    private boolean updateItem(BookmarkItem entry, BookmarkFolder fromFolder) {
        if (isAffected(fromFolder, null)) {
            BookmarkItemWrapper wrapper = findItem(entry);
            if (wrapper != null) {
                // Unselected rows go through openItemWithListener with the removal callback.
                // Selected rows are removed at once through the same callback.
                if (!wrapper.selected) {
                    openItemWithListener(wrapper, removalListener);
                } else {
                    removalListener.onComplete(
                            Arrays.asList(wrapper));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Matches on the wrapped item and replaces it with a fresh copy, so the row shows the entry's
     * current data. Only the first match is updated.
     */
    private BookmarkItemWrapper findItem(BookmarkItem item) {
        for (BookmarkItemWrapper wrapper : getItems()) {
            if (wrapper.item.equals(item)) {
                // Refresh entry data
                wrapper.item = SimpleBookmark.fromBookmarkCopy(item);
                return wrapper;
            }
        }
        return null;
    }

    /**
     * Bookmark moved from the specified folder into an unknown one.
     * @param entries Entries to move
     * @param fromFolder Folder the entries were moved from
     */
    @Override
    public void onItemsMoved(Collection<BookmarkItem> entries,
            BookmarkFolder fromFolder) {
        updateItems(entries, fromFolder);
    }

    private boolean updateItems(Collection<BookmarkItem> entries,
            BookmarkFolder folder) {
        if (isAffected(folder, null)) {
            List<BookmarkItemWrapper> wrappers =
                    new ArrayList<BookmarkItemWrapper>(entries.size());
            // Taken from the first wrapper found only, so the whole batch follows that wrapper's
            // selected flag.
            Boolean undoable = null;
            for (BookmarkItem entry : entries) {
                BookmarkItemWrapper wrapper = findItem(entry);
                if (wrapper != null) {
                    undoable = undoable == null ?
                            wrapper.selected : undoable;
                    wrappers.add(wrapper);
                }
            }
            if (!wrappers.isEmpty()) {
                // Cannot be null here, because a non-empty wrappers list means undoable was set at
                // least once.
                if (!undoable) {
                    deleteItems(wrappers, removalListener);
                } else {
                    removalListener.onComplete(wrappers);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Action to take when a folder changes.
     * @param entry Changed folder
     */
    @Override
    public final void onFolderChanged(BookmarkFolder entry) {
        // Reloads when the changed folder is the current one, or when there is no current folder.
        refreshIfAffected(entry, null);
    }

    @Override
    public final void onItemAdded(BookmarkItem entry, BookmarkFolder folder) {
        boolean sameFolder = isAffected(null, folder);
        // Another open folder counts only while the current folder is open and neither of its
        // first two rows is a folder. In that case the folder row is opened instead of the new
        // entry.
        boolean anotherFolder = currentFolder.isOpen()
                && AndroidUtils.isFolderOpen(folder) && !hasFolderItemAtTop();
        if (!sameFolder && anotherFolder) {
            entry = folder;
        }
        if (sameFolder || anotherFolder) {
            // The first visible item and its pixel offset are captured before invalidate discards
            // the list, so the scroll position can be restored afterwards.
            final ListView listView = getListView();
            final boolean empty = listView.getChildCount() == 0;
            final int pos = empty ? 0 : listView.getFirstVisiblePosition();
            final BookmarkItemWrapper anchor = empty ? null : getItemAt(pos);
            final int offset = empty ? 0 : listView.getChildAt(0).getTop();

            invalidate();

            if (!empty) {
                int index = 0;
                // Looks for the old first item at its old position, then one above, then one
                // below, and finally scans the whole list. -1 means it is gone.
                if (pos < getCount() && getItemAt(pos).equals(anchor)) {
                    index = pos;
                } else if (pos < getCount() && (pos > 0) && getItemAt(pos - 1).equals(anchor)) {
                    index = pos - 1;
                } else if ((pos + 1 < getCount()) && getItemAt(pos + 1).equals(anchor)) {
                    index = pos + 1;
                } else {
                    while (index < getCount() && !getItemAt(index).equals(anchor)) {
                        ++index;
                    }
                    if (index >= getCount()) {
                        index = -1;
                    }
                }
                // Only moves the list when the anchor shifted down, unless the list was at its very
                // top, where a row inserted above stays in view. For example, one row inserted
                // above anchor 4 gives setSelectionFromTop(5, offset), which keeps the same row at
                // the same pixel. -1 never triggers this.
                if (index > pos && (pos > 0 || offset != 0)) {
                    listView.setSelectionFromTop(index, offset);
                }
            }

            // Find the wrapper of the added item
            BookmarkItemWrapper element = null;
            // If no row wraps the added item, element stays null and openItem receives null.
            for (BookmarkItemWrapper wrapper : getItems()) {
                if (wrapper.item.equals(entry)) {
                    element = wrapper;
                    break;
                }
            }

            pendingSelection = true;
            openItem(element);
        }
    }

    /**
     * Checks lazily whether one of the first two items of the current folder
     * is a folder item.
     */
    private boolean hasFolderItemAtTop() {
        // Cached until the next invalidate. Only the first two rows are checked; a list with fewer
        // rows checks what it has.
        if (cachedFolderFlag == null) {
            if (!currentFolder.isOpen()) {
                cachedFolderFlag = false;
            } else {
                cachedFolderFlag = false;
                List<BookmarkItemWrapper> list = getItems();
                for (int i = 0; i < Math.min(list.size(), 2); i++) {
                    if (AndroidUtils.isFolderItem(list.get(i).item)) {
                        cachedFolderFlag = true;
                    }
                }
            }
        }
        return cachedFolderFlag;
    }

    @Override
    public final void onItemRemoved(BookmarkItem entry, BookmarkFolder folder) {
        // Only acts on an already loaded list. The row is not dropped: it is swapped for a new
        // wrapper that equals it and keeps its highlight flag.
        if (equalsNullSafe(currentFolder, folder) && items != null) {
            BookmarkItemWrapper wrapper = BookmarkItemWrapper.create(entry);
            int index = items.indexOf(wrapper);
            if (index >= 0) {
                wrapper.highlighted = items.get(index).highlighted;
                items.set(index, wrapper);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public final ListChange diff(
            Collection items) {
        ListChange differences =
                ListChange.diff(items, getItems());

        // Notifies only when the diff is non-empty.
        if (!differences.isEmpty()) {
            notifyDataSetChanged();
        }
        return differences;
    }

    @Override
    public final void apply(ListChange changes) {
        // restoreTo's result decides whether observers are notified.
        if (changes.restoreTo(getItems())) {
            notifyDataSetChanged();
        }
    }

    public final int indexOfItem(BookmarkItemWrapper wrapper) {
        return getItems().indexOf(wrapper);
    }

    public final void releaseItems() {
        // Drag delegates are released only after onItemAdded set the flag. Each delegate is
        // released once and then cleared.
        if (pendingSelection) {
            for (BookmarkItemWrapper wrapper : getItems()) {
                if (wrapper.dragDelegate != null) {
                    wrapper.dragDelegate.animateAll();
                    wrapper.dragDelegate = null;
                }
            }
            pendingSelection = false;
        }
    }

    protected abstract void openItem(BookmarkItemWrapper wrapper);

    /**
     * The callback receives the wrappers to drop from the list.
     */
    protected abstract void openItemWithListener(BookmarkItemWrapper wrapper,
            ItemsCallback callback);

    protected abstract void deleteItems(List<BookmarkItemWrapper> wrappers,
            ItemsCallback callback);

    protected abstract ListView getListView();
}
