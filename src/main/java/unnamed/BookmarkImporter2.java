/*
 * Copies the tree of an old bookmark collection into a BookmarkModel, then empties the old
 * collection and reports the outcome to an optional ImportListener. The container and observer
 * fields are set from outside, and ImportCollectionObserver calls importBookmarks once the
 * collection reports that it has loaded. Folders are created first and their contents are then
 * filled in recursively, so the nesting is kept. If any folder or bookmark cannot be created, an
 * ImportException leaves the recursion. importBookmarks catches it, logs it and calls onFailure.
 * Items already added are not undone, and the old collection is not emptied.
 */
package unnamed;

import com.opera.android.op.BookmarkModel;
import com.opera.android.op.BookmarkNode;
import com.opera.android.op.GURL;
import com.opera.android.op.OldBookmark;
import com.opera.android.op.OldBookmarkCollection;
import com.opera.android.op.OldBookmarkCollectionContainer;
import com.opera.android.op.OldBookmarkFolder;
import com.opera.android.op.OldBookmarkSite;
import com.opera.android.op.OperaBookmarkUtils;

class BookmarkImporter2 {

    private static final String TAG = BookmarkImporter2.class.getSimpleName();

    private final BookmarkModel bookmarkModel;
    private final ImportListener listener;

    /**
     * Must be set before importBookmarks runs, because it is read there with no null check.
     */
    OldBookmarkCollectionContainer collectionContainer;
    /**
     * Observer registered on the old collection; ImportCollectionObserver sets this to null when
     * the collection has loaded.
     */
    ImportCollectionObserver observer;

    private BookmarkImporter2(BookmarkModel bookmarkModel, ImportListener listener) {
        this.bookmarkModel = bookmarkModel;
        this.listener = listener;
    }

    static BookmarkImporter2 create(BookmarkModel bookmarkModel, ImportListener listener) {
        return new BookmarkImporter2(bookmarkModel, listener);
    }

    final void importBookmarks() {
        try {
            // Imported items go under the model's user root node.
            BookmarkNode root = OperaBookmarkUtils.GetUserRootNode(bookmarkModel);
            importChildren(root, collectionContainer.GetCollection().GetRootFolder());

            // Remove all old bookmarks from old bookmark collection.
            OldBookmarkFolder folder = collectionContainer.GetCollection().GetRootFolder();
            // Always removes index 0, because each removal shifts the remaining children down; the
            // loop ends once the root folder reports no children.
            while (folder.GetChildCount() > 0) {
                collectionContainer.GetCollection().RemoveBookmark(folder.GetChildByIndex(0),
                        OldBookmarkCollection.ChangeReason.CHANGE_REASON_OTHER);
            }

            // The listener is optional; with null, the result is only visible through the model
            // and the log.
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (final ImportException e) {
            AndroidUtils.logErrorWithThrowable(TAG, "failed to import old bookmarks", e);
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    /**
     * Recursively import children of {@code sourceParent} to {@code destParent}.
     */
    private void importChildren(BookmarkNode destParent, OldBookmarkFolder sourceParent) {
        // Reads the source child count on every pass; the source is only read here, so the count
        // stays fixed during the loop.
        for (int i = 0; i < sourceParent.GetChildCount(); i++) {
            OldBookmark oldBookmark = sourceParent.GetChildByIndex(i);

            if (oldBookmark instanceof OldBookmarkFolder) {
                // new child will be inserted at the end of folder "destParent"
                BookmarkNode child = bookmarkModel.AddFolder(destParent, destParent.child_count(),
                        oldBookmark.title());
                if (child == null) {
                    throw new ImportException("Unable to create folder");
                }
                importChildren(child, (OldBookmarkFolder) oldBookmark);
            } else {
                // Any child that is not a folder is cast to OldBookmarkSite, and its URL is
                // resolved to a GURL with no suggestion.
                GURL url = AndroidUtils.resolveUrl(((OldBookmarkSite) oldBookmark).url(), (Suggestion) null);
                BookmarkNode bookmark = bookmarkModel.AddURL(destParent, destParent.child_count(),
                        oldBookmark.title(), url);
                if (bookmark == null) {
                    throw new ImportException("Unable to create bookmark");
                }
            }
        }
    }
}
