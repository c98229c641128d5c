/*
 * Builds an imported bookmark tree inside the model as parse events arrive. currentNode starts at
 * the user root. onFolderStart appends a folder and descends into it, onFolderEnd climbs back to
 * the parent, and onBookmark appends a URL to the current folder, so start and end events must be
 * balanced. Each created folder's node id is kept under its parser id so onValue can remove that
 * folder later. A failed add throws BookmarkImportException to the caller.
 */
package unnamed;

import com.opera.android.op.BookmarkModel;
import com.opera.android.op.BookmarkNode;
import com.opera.android.op.GURL;
import com.opera.android.op.Op;
import com.opera.android.op.OperaBookmarkUtils;

import java.util.HashMap;
import java.util.Map;

class BookmarkImporter implements BookmarkParserListener {

    final BookmarkSource listener;
    static final String TAG = BookmarkImporter.class.getSimpleName();
    private final BookmarkModel model;

    /**
     * Maps parser folder ids to model node ids. A repeated parser id overwrites the earlier entry.
     */
    private final Map<String, Long> nodeIdsByKey = new HashMap<String, Long>();
    private BookmarkNode currentNode;

    private BookmarkImporter(BookmarkModel model, BookmarkSource listener) {
        this.model = model;
        this.listener = listener;
        currentNode = OperaBookmarkUtils.GetUserRootNode(this.model);
    }

    static BookmarkImporter create(BookmarkModel model, BookmarkSource listener) {
        return new BookmarkImporter(model, listener);
    }

    @Override
    public final void onFolderStart(String id, String title) {

        // The folder is appended last and becomes the current node until onFolderEnd climbs
        // back.
        currentNode = model.AddFolder(currentNode, currentNode.child_count(), title);
        if (currentNode == null) {
            throw new BookmarkImportException("Failed to import bookmark folder " + id);
        }
        // The id is remembered so onValue can remove this folder later.
        nodeIdsByKey.put(id, currentNode.id());
    }

    @Override
    public final void onFolderEnd() {
        // Returns to the enclosing folder and relies on a matching onFolderStart before it.
        currentNode = currentNode.parent();
    }

    @Override
    public final void onBookmark(String id, String title, String url) {
        BookmarkNode parent = currentNode;

        // Bookmarks directly under the user root go to the unsorted folder.
        if (currentNode.equals(OperaBookmarkUtils.GetUserRootNode(model))) {
            parent = OperaBookmarkUtils.GetUnsortedNode(model);
        }
        GURL gurl = AndroidUtils.resolveUrl(url, null);

        // Appending at child_count keeps bookmarks in parse order within each folder.
        if (model.AddURL(parent, parent.child_count(), title, gurl) == null) {
            throw new BookmarkImportException("Failed to import bookmark " + id);
        }
    }

    @Override
    public final void onValue(String id) {
        // Unknown ids, and folders that are already gone from the model, are ignored.
        Long nodeId = nodeIdsByKey.get(id);
        if (nodeId != null) {
            BookmarkNode node = Op.GetBookmarkNodeByID(model, nodeId.longValue());
            if (node != null) {
                model.Remove(node);
            }
        }
    }
}
