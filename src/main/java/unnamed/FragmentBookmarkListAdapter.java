/*
 * Bookmark list adapter for BookmarksFragment that adds extra rows to each folder listing and ties
 * list changes to the fragment's undo controller. onAttached starts a LoadItemsTask on a thread
 * pool, and loadItems later reads its items when the root folder is shown with a parent, wrapping
 * each one as an AndroidBookmarkItem flagged by whether its key is found among the root and
 * bookmarks bar bookmarks. Top-level listings get bookmarks-bar, Android-folder and header rows;
 * other nested folders get a parent-folder row first. Rows held in pending undo steps are filtered
 * out of every load, and data changes, moves and notifications are passed on to actionMenu and the
 * fragment's buttons.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

final class FragmentBookmarkListAdapter extends BookmarkListAdapter {
    /**
     * Set by onAttached; loadItems reads it through awaitItems, so onAttached must run before the
     * root folder is loaded with a parent.
     */
    private LoadItemsTask loadTask;
    final BookmarksFragment owner;

    private FragmentBookmarkListAdapter(BookmarksFragment bookmarksFragment) {
        super();
        this.owner = bookmarksFragment;
    }

    FragmentBookmarkListAdapter(BookmarksFragment bookmarksFragment, byte unused) {
        this(bookmarksFragment);
    }

    @Override
    protected final ListView getListView() {
        return this.owner.getListView2();
    }

    @Override
    public final void onAttached() {
        Context app = this.owner.getActivity().getApplicationContext();
        this.loadTask = new LoadItemsTask(app, (byte) 0);
        LoadItemsTask task = this.loadTask;
        try {
            task.executeOnExecutor(LoadItemsTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (RejectedExecutionException e) {
            // Fall back when the executor rejects the task
            task.loadItems();
        }
    }

    @Override
    protected final void onListChanged(List items, BookmarkFolder folder) {
        super.onListChanged(items, folder);
        // For an open folder with no unsorted child folders, a trailing HEADER row is removed; for
        // example [A, B, HEADER] becomes [A, B], and an empty list is left alone.
        if (folder.isOpen() && !hasChildFolders(folder)) {
            int count = items.size();
            if (count > 0 && ((BookmarkItemWrapper) items.get(count - 1)).type == BookmarkItemType.HEADER) {
                items.remove(count - 1);
            }
        }
    }

    @Override
    protected final List loadItems(BookmarkFolder folder) {
        // folder may be null, in which case only the undo filtering below is applied to the base
        // items.
        List items = super.loadItems(folder);
        if (folder != null) {
            // A non-null parent means the folder is nested: the root folder shown with a parent
            // gets the loaded items appended, and any other nested folder gets a PARENT_FOLDER row
            // at position 0.
            BookmarkFolder parentFolder = this.owner.getParentFolder();
            if (parentFolder != null) {
                if (AndroidUtils.isRootFolder((BookmarkItem) folder)) {
                    List androidItems = new ArrayList<>();
                    BookmarkFolder rootFolder = this.owner.bookmarks.getRootFolder();
                    BookmarkFolder2 barRoot = this.owner.getManager().getBarRoot();
                    // The key index is built once from the root folder and the bookmarks bar root,
                    // then each loaded non-folder item is looked up by its BookmarkKey; folders
                    // are always flagged false.
                    BookmarkKeyIndex index = new BookmarkKeyIndex(AndroidUtils.buildKeyIndex(new BookmarkItem[]{rootFolder, barRoot}));

                    for (BookmarkItem item : (List<BookmarkItem>) this.loadTask.awaitItems()) {
                        boolean inIndex;
                        if (!item.isFolder()) {
                            inIndex = index.index.get(new BookmarkKey((BookmarkEntry) item)) != null;
                        } else {
                            inIndex = false;
                        }
                        androidItems.add(new AndroidBookmarkItem(item, inIndex));
                    }

                    items.addAll(androidItems);
                } else {
                    items.add(0, new BookmarkItemWrapper(parentFolder, BookmarkItemType.PARENT_FOLDER));
                }
            } else {
                // androidFolderIndex marks where the header row goes, and each row inserted at
                // position 0 shifts it by one. For example an index of 2 with both the bar row and
                // the Android folder row added becomes 4, and the header is inserted there.
                int androidFolderIndex = AndroidUtils.indexOfFolder(folder);
                FragmentActivity context = this.owner.getActivity();
                BookmarkManager host = this.owner.getManager();
                if (AndroidUtils.shouldShowBarRoot(host)) {
                    items.add(0, new BookmarkItemWrapper(host.getBarRoot(), BookmarkItemType.BOOKMARKS_BAR_FOLDER));
                    if (androidFolderIndex >= 0) {
                        androidFolderIndex++;
                    }
                }
                if (AndroidUtils.isUpdatePending()) {
                    items.add(0, new BookmarkItemWrapper(AndroidUtils.createAndroidBookmarksFolder(context), BookmarkItemType.ANDROID_BOOKMARKS_FOLDER));
                    if (androidFolderIndex >= 0) {
                        androidFolderIndex++;
                    }
                }
                // The header is added only when the index is non-negative and the folder has
                // unsorted child folders; a negative index means no header at all.
                if (androidFolderIndex >= 0 && hasChildFolders(folder)) {
                    items.add(androidFolderIndex, new BookmarkItemWrapper(AndroidUtils.createHeaderItem(context), BookmarkItemType.HEADER));
                }
            }
        }
        // Hide items that still sit in pending undo steps
        if (this.owner.actionMenu != null) {
            // Each change in each undo step wraps one item, and List.remove drops it from this
            // load; an item not in the list is simply not found.
            for (Object step : Collections.unmodifiableList(this.owner.actionMenu.history.stack.entries)) {
                for (Object change : Collections.unmodifiableList(((UndoStep) step).changes.entries)) {
                    items.remove(((IndexedItem) change).item);
                }
            }
        }
        return items;
    }

    @Override
    public final void onChanged() {
        // Any data change clears the undo history and commits actionMenu before the base adapter
        // handles the change.
        UndoController undoController = this.owner.actionMenu;
        undoController.history.stack.clear();
        undoController.commit();
        super.onChanged();
    }

    @Override
    public final void onItemMoved(BookmarkItem item, BookmarkFolder folder) {
        // The moved item is taken out of actionMenu first, then the base adapter handles the move.
        this.owner.actionMenu.removeItem(BookmarkItemWrapper.create(item));
        super.onItemMoved(item, folder);
    }

    @Override
    public final void onItemsMoved(Collection items, BookmarkFolder folder) {
        // Each moved item is taken out of actionMenu before the base adapter handles the whole
        // move.
        for (BookmarkItem item : (Collection<BookmarkItem>) items) {
            this.owner.actionMenu.removeItem(BookmarkItemWrapper.create(item));
        }
        super.onItemsMoved(items, folder);
    }

    @Override
    protected final void openItemWithListener(BookmarkItemWrapper bookmarkItemWrapper, final ItemsCallback itemCallback) {
        // The open step runs through a BookmarkAnimation on the fragment's list view, which is
        // handed itemCallback.
        BookmarkAnimation.createFor(bookmarkItemWrapper, this.owner.getListView2()).animate(itemCallback);
    }

    @Override
    protected final void deleteItems(List items, final ItemsCallback itemCallback) {
        // Deletion likewise runs as a BookmarkAnimation over all the given items on the list view.
        BookmarkAnimation.createFor(items, this.owner.getListView2()).animate(itemCallback);
    }

    @Override
    protected final void openItem(BookmarkItemWrapper item) {
        BookmarksListView listView = this.owner.getListView2();
        // Here opening only attaches a FadeInAnimation for this single item as its dragDelegate.
        item.dragDelegate = new FadeInAnimation(Arrays.asList(new BookmarkItemWrapper[]{item}), listView);
    }

    /**
     * Used by loadItems to decide whether to add the header row and by onListChanged to decide
     * whether to drop it.
     */
    private static boolean hasChildFolders(BookmarkFolder folder) {
        // The cast means any folder other than a BookmarkFolder2 throws ClassCastException.
        return ((BookmarkFolder2) folder).getUnsortedChildCount() > 0;
    }

    @Override
    public final View getView(int position, View itemView, ViewGroup par) {
        BookmarkItemWrapper item = getItemAt(position);
        FrameLayout view;
        // Regular rows reuse a FrameLayout convertView and rebind it with the fragment's focused
        // item and mode; without one, a new row is inflated through the fragment.
        if (item.type != BookmarkItemType.HEADER) {
            if (itemView instanceof FrameLayout) {
                view = (FrameLayout) itemView;
                AndroidUtils.bindItemView(item, view, this.owner, this.owner.getFocusedItem(), this.owner.mode);
            } else {
                view = BookmarksFragment.inflateItemView(this.owner, item);
            }
        } else {
            // A recycled header view is cast to FrameLayout and relabeled; otherwise the
            // back-button layout is inflated.
            if (itemView != null) {
                view = (FrameLayout) itemView;
            } else {
                view = (FrameLayout) LayoutInflater.from(this.owner.getActivity()).inflate(R.layout.bookmark_back_button_item, null);
            }
            TextView backItemView = (TextView) view.findViewById(R.id.label);
            backItemView.setText(item.getTitle(backItemView.getResources()));
            // Header rows are tagged with their item but cannot be swiped, and they neither close
            // nor open folders during drag and drop.
            AndroidUtils.setTagItem(view, item);
            SwipeDismissTouchListener.setSwipeEnabled(view, false);
            view.setTag(R.id.closeFolderOnDrag, Boolean.valueOf(false));
            view.setTag(R.id.openFolderOnDrop, Boolean.valueOf(false));
        }
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        this.owner.updateButtons();
        // Buttons are refreshed on every notification, the selection count only in edit mode.
        if (this.owner.mode == BookmarkMode.EDIT) {
            BookmarksFragment.refreshSelectionCount(this.owner);
        }
    }
}
