/*
 * Folder-picker fragment built on ExpandableListFragment: it supplies the root, child and id-based
 * rows and the row adapter for a tree of bookmark folders. It also keeps the row stack in step
 * with bookmark changes. The two factories pick the editable or simple subclass from flag bits and
 * pass the folder id, position and selection flag to newFragment. A listener added in onCreateView
 * and removed in onDestroyView pops or refreshes the current row when the folder it shows is
 * moved, changed or no longer valid.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.bookmarks.SimpleBookmarkFolder;

import java.util.Collection;

public abstract class BookmarkBaseFragment extends ExpandableListFragment {

    /**
     * Shared bookmark manager; BookmarkRowAdapter also reads it through the fragment when it
     * builds its extra row.
     */
    final BookmarkController bookmarks =
            AppServices.getBookmarkManager();

    /**
     * Every callback casts currentRow to BookmarkFolderRow, so each row pushed on this fragment's
     * stack must be a folder row.
     */
    private final BookmarkListener contentListener =
            new NoOpTimelineListener() {
        @Override
        public final void onItemAdded(BookmarkItem item,
                BookmarkFolder parentFolder) {
            checkCurrentItem(parentFolder);
        }

        @Override
        public final void onItemMoved(BookmarkItem item,
                BookmarkFolder targetFolder) {
            // If the folder being shown is itself the moved item, it is left before the
            // destination folder is checked.
            BookmarkFolderRow row = (BookmarkFolderRow) currentRow;
            if (row != null && item.equals(row.item)) {
                popRow();
            }
            checkCurrentItem(targetFolder);
        }

        @Override
        public final void onItemMovedFromTo(BookmarkItem item,
                BookmarkFolder fromFolder, BookmarkFolder toFolder) {
            checkCurrentItem(fromFolder);
        }

        @Override
        public final void onItemsMoved(Collection<BookmarkItem> entries,
                BookmarkFolder targetFolder) {
            BookmarkFolderRow row = (BookmarkFolderRow) currentRow;
            if (row != null && entries.contains(row.item)) {
                popRow();
            }
            checkCurrentItem(targetFolder);
        }

        @Override
        public final void onItemsMovedFromTo(Collection<BookmarkItem> entries,
                BookmarkFolder fromFolder, BookmarkFolder toFolder) {
            checkCurrentItem(fromFolder);
        }

        @Override
        public final void onChanged() {
            // A bulk change pops only the top row when one is shown; deeper rows stay on the
            // stack.
            if ((BookmarkFolderRow) currentRow != null) {
                popRow();
            }
        }

        // Refreshes the current row if it shows the given folder. It then pops rows while
        // isRowValid rejects the top one, and re-reads currentRow after each pop so the loop stops
        // at the first valid row or at an empty stack.
        private void checkCurrentItem(BookmarkFolder item) {
            BookmarkFolderRow row = (BookmarkFolderRow) currentRow;
            if (row != null && row.item.equals(item)) {
                refreshRow();
            }
            // Pop rows that are no longer valid
            for (; row != null && !isRowValid(row); row = (BookmarkFolderRow) currentRow) {
                popRow();
            }
        }
    };

    /**
     * The four overrides below narrow ExpandableRow to BookmarkFolderRow and forward to the final
     * helpers; a row of another type fails with ClassCastException.
     */
    @Override
    protected ExpandableRowAdapter createRowAdapter(ExpandableRow root) {
        return createRowAdapter((BookmarkFolderRow) root);
    }

    @Override
    protected ExpandableRow createChildRow(String title, ExpandableRow root) {
        return createChildItem(title, (BookmarkFolderRow) root);
    }

    @Override
    protected ExpandableRow createRowForId(String id) {
        return createItemForId(id);
    }

    @Override
    protected ExpandableRow createRootRow() {
        return createRootItem();
    }

    protected BookmarkBaseFragment(int layoutRes) {
        super(layoutRes);
    }

    public static BookmarkBaseFragment newInstance(
            BookmarkFolder currentFolder, int flags) {
        return newInstance(currentFolder, 0, flags);
    }

    /**
     * Bit 0 of flags turns on selection and bit 1 picks the editable fragment. For example, flags
     * 3 gives an EditableBookmarkFragment in selection mode, and flags 1 gives a
     * SimpleBookmarkFragment in selection mode. A null folder passes a null id.
     */
    public static BookmarkBaseFragment newInstance(BookmarkFolder folder,
            int position, int flags) {
        String folderId = folder != null ?
                String.valueOf(folder.getId()) : null;
        boolean selection = (flags & 1) == 1;
        boolean edit = (flags & 2) == 2;
        BookmarkBaseFragment fragment = edit ? new EditableBookmarkFragment()
                : new SimpleBookmarkFragment();
        return (BookmarkBaseFragment) newFragment(fragment,
                folderId, position, selection);
    }

    protected final BookmarkFolderRow createRootItem() {
        BookmarkFolder root = bookmarks.getRootFolder();
        return AbstractBookmarkRow.createFolder(root, bookmarks, true);
    }

    protected final ExpandableRowAdapter createRowAdapter(
            BookmarkFolderRow folder) {
        return new BookmarkRowAdapter(this, folder);
    }

    protected final BookmarkFolderRow createChildItem(String title,
            BookmarkFolderRow root) {
        // If the manager still finds the row's folder by id, that folder becomes the parent;
        // otherwise the row's stored folder reference is resolved against the manager.
        BookmarkFolder rootFolder = (BookmarkFolder) root.item;
        boolean exists = bookmarks.getItem(rootFolder.getId()) != null;
        BookmarkFolder parentFolder = exists ? rootFolder :
                root.bookmarkFolder.resolve(bookmarks);
        BookmarkFolderRow row = AbstractBookmarkRow.createFolder(
                bookmarks.replaceFolder(SimpleBookmarkFolder.createRootFolder(title),
                        parentFolder), bookmarks, true);
        return row;
    }

    protected final BookmarkFolderRow createItemForId(String folderId) {
        // Long.valueOf throws NumberFormatException for a non-numeric id, since isValidId only
        // rules out null or empty strings.
        long id = Long.valueOf(folderId);
        BookmarkFolder folder = (BookmarkFolder) bookmarks.getItem(id);
        // An id with no folder behind it still yields a row. That row wraps a placeholder folder
        // with the same id and an empty title, and passes false where found folders pass true.
        return folder != null ? AbstractBookmarkRow.createFolder(
                folder, bookmarks, true) : AbstractBookmarkRow.createFolder(
                        SimpleBookmarkFolder.createFolder(id, "", false), bookmarks, false);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.select_bookmark_folder);
    }

    @Override
    protected final boolean isValidId(String folderId) {
        return !TextUtils.isEmpty(folderId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The listener is added here and removed in onDestroyView, so rows are only updated while
        // the view exists.
        bookmarks.addListener(contentListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        bookmarks.removeListener(contentListener);
        super.onDestroyView();
    }
}
