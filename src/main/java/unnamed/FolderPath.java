/*
 * Snapshot of a folder's ancestry, stored as copies from the folder itself up to, but not
 * including, its first open ancestor. resolve walks back down from the root folder. It looks each
 * copy up by id under the parent resolved so far, and uses the controller's replaceFolder result
 * when that id is not found. An open folder gives the shared EMPTY path, which resolves to the
 * root folder.
 */
package unnamed;

import com.opera.android.bookmarks.SimpleBookmarkFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FolderPath {

    private static final FolderPath EMPTY = new FolderPath(Collections.<SimpleBookmarkFolder>emptyList());

    final List<SimpleBookmarkFolder> folders;

    private FolderPath(List<SimpleBookmarkFolder> folders) {
        this.folders = folders;
    }

    public static FolderPath getEmpty() {
        return EMPTY;
    }

    static FolderPath of(BookmarkFolder folder) {
        if (folder.isOpen()) {
            return EMPTY;
        }
        List<SimpleBookmarkFolder> folders = new ArrayList<SimpleBookmarkFolder>();
        folders.add(SimpleBookmarkFolder.copyFolder(folder));
        BookmarkFolder parent = folder.getParentFolder();
        while (parent != null && !parent.isOpen()) {
            folders.add(SimpleBookmarkFolder.copyFolder(parent));
            parent = parent.getParentFolder();
        }
        return new FolderPath(folders);
    }

    public final BookmarkFolder resolve(BookmarkController controller) {
        BookmarkFolder parent = controller.getRootFolder();
        // Walks from the outermost entry inward. Example: the path [C, B, A] looks up A under the
        // root, then B under A, then C under B.
        for (int i = folders.size() - 1; i >= 0; i--) {
            SimpleBookmarkFolder folder = folders.get(i);
            BookmarkItem itemPair = AndroidUtils.findById(folder.getId(), parent, false);
            parent = itemPair instanceof BookmarkFolder ? (BookmarkFolder) itemPair
                    : controller.replaceFolder(folder, parent);
        }
        return parent;
    }
}
