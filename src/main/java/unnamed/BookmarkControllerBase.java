/*
 * Resolves bookmark items by id starting from the root folder, and sends both move operations
 * through insertItemInto so subclasses supply the tree and the insertion. Moving into a folder
 * first checks whether the folder really changes, which picks the position passed on. The replace
 * methods only cast what findItemIn returns.
 */
package unnamed;

import java.util.Collection;

abstract class BookmarkControllerBase implements BookmarkController {
    @Override
    public BookmarkItem getItem(long id) {
        BookmarkFolder root = this.getRootFolder();
        // The root is matched here, before the search call that starts from it.
        return root.getId() == id ? root : AndroidUtils.findById(id, root, true);
    }

    /**
     * Default position of 0 for an item moving to a different folder; subclasses can override it.
     */
    protected int computeOffset(BookmarkItem item, BookmarkFolder folder) {
        return 0;
    }

    @Override
    public final void moveItemAt(BookmarkItem item, int position) {
        this.insertItemInto(item, item.getParentFolder(), position);
    }

    @Override
    public final void moveItemInto(BookmarkItem item, BookmarkFolder folder) {
        // Compares the target with the parent of the item as found in the tree by its id, not with
        // the parent held by the passed object.
        int moved = !this.getItem(item.getId()).getParentFolder().equals(folder) ? 1 : 0;

        // A different folder gets computeOffset's value, 0 by default; the same folder gets -2.
        this.insertItemInto(item, folder, moved != 0 ? this.computeOffset(item, folder) : -2);
    }


    @Override
    public Collection getBookmarks() {
        // Walks the whole tree from the root, depth first, and keeps the entries.
        return AndroidUtils.getSelectableItems(AndroidUtils.buildKeyIndex(new BookmarkItem[] { this.getRootFolder() }));
    }

    @Override
    public BookmarkEntry replaceEntry(BookmarkEntry entry, BookmarkFolder folder) {
        // The cast throws ClassCastException if findItemIn returns an item that is not an entry.
        return (BookmarkEntry) this.findItemIn(entry, folder);
    }

    @Override
    public BookmarkFolder replaceFolder(BookmarkFolder source, BookmarkFolder folder) {
        return (BookmarkFolder) this.findItemIn(source, folder);
    }
}
