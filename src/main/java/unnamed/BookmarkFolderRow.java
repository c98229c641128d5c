/*
 * List row for a bookmark folder that can expand into rows for its children and step up to its
 * parent. listChildren builds one row per child; on an open folder it may put a row for the bar
 * root first, and it inserts a parent row at the index AndroidUtils gives. getParentDirectory
 * climbs to the parent folder and falls back to the stored path when the folder has no parent.
 */
package unnamed;

import android.content.res.Resources;

import com.opera.android.bookmarks.SimpleBookmarkFolder;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkFolderRow extends AbstractBookmarkRow implements ExpandableRow {
    final FolderPath bookmarkFolder;

    BookmarkFolderRow(BookmarkFolder folder, BookmarkController manager, boolean folders) {
        super(folder, manager, folders);

        // The folder path is stored so getParentDirectory can fall back to it once the folder has
        // lost its parent.
        this.bookmarkFolder = FolderPath.of(folder);
    }

    @Override
    public final int getViewType() {
        return RowTypes.FOLDER;
    }

    @Override
    public final String getTitle(Resources res) {
        return AndroidUtils.getFolderTitle((BookmarkFolder) item, res);
    }

    @Override
    public final List listChildren() {
        BookmarkFolder folder = (BookmarkFolder) item;
        List children = folder.getChildren();
        List result = new ArrayList(children.size());
        byte b = 0;
        // Index for the parent row; a negative value means no parent row is added.
        int index = AndroidUtils.indexOfFolder(folder);
        // The controller must be a BookmarkManager, or this cast fails.
        BookmarkManager folders = (BookmarkManager) manager;
        // When the bar root row goes first, a non-negative parent index shifts by one to stay in
        // place: 0 becomes 1, while -1 stays -1.
        if (folder.isOpen() == true && AndroidUtils.shouldShowBarRoot(folders)) {
            result.add(createFolder(folders.getBarRoot(), folders, true));
            if (index >= 0) {
                b = 1;
            }
            index += b;
        }

        for (BookmarkItem entry : (List<BookmarkItem>) children) {
            result.add(entry.isFolder() ? AbstractBookmarkRow.createFolder((BookmarkFolder) entry, folders, true) : AbstractBookmarkRow.createEntry((BookmarkEntry) entry, folders));
        }

        if (index >= 0) {
            // Inserted last so the index counts positions in the finished list; it must not exceed
            // the list size.
            result.add(index, new ParentFolderRow(folders));
        }

        return result;
    }

    @Override
    public final ExpandableRow getParentDirectory() {
        BookmarkFolder folder = item.getParentFolder();
        if (folder == null) {
            FolderPath ref = bookmarkFolder;
            BookmarkController timeline = manager;

            // Falls back to the first still existing folder of the stored path, else the root.
            for (Object pathFolder : ref.folders) {
                BookmarkItem entry = timeline.getItem(((SimpleBookmarkFolder) pathFolder).getId());
                if (entry instanceof BookmarkFolder) {
                    folder = (BookmarkFolder) entry;
                    break;
                }
            }

            if (folder == null) {
                folder = timeline.getRootFolder();
            }
        }

        return createFolder(folder, manager, true);
    }

    @Override
    public final boolean isRoot() {
        return ((BookmarkFolder) item).isOpen();
    }

    @Override
    public final boolean canRead() {
        return true;
    }

    @Override
    public final boolean isWritable() {
        return true;
    }
}
