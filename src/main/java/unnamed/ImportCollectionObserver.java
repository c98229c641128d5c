/*
 * Watches the old bookmark collection and starts the import when it reports that it has loaded;
 * every other callback is empty.
 */
package unnamed;

import com.opera.android.op.OldBookmark;
import com.opera.android.op.OldBookmarkCollection;
import com.opera.android.op.OldBookmarkCollectionObserver;
import com.opera.android.op.OldBookmarkFolder;

final class ImportCollectionObserver extends OldBookmarkCollectionObserver {
    final BookmarkImporter2 importer;

    private ImportCollectionObserver(BookmarkImporter2 importer) {
        this.importer = importer;
    }

    /**
     * The byte argument is not used; it only routes to the private constructor.
     */
    ImportCollectionObserver(BookmarkImporter2 importer, byte ignored) {
        this(importer);
    }

    @Override
    public final void BookmarkCollectionLoaded() {
        importer.collectionContainer.GetCollection().RemoveObserver(importer.observer);
        importer.observer = null;
        importer.importBookmarks();
    }

    @Override
    public final void BookmarkCollectionDeleted() {
    }

    @Override
    public final void BookmarkAdded(OldBookmark bookmark, int index,
            OldBookmarkCollection.ChangeReason reason) {
    }

    @Override
    public final void BookmarkRemoved(OldBookmark bookmark,
            OldBookmarkFolder oldBookmarkFolder, int index,
            OldBookmarkCollection.ChangeReason reason) {
    }

    @Override
    public final void
            BookmarkMoved(OldBookmark bookmark, OldBookmarkFolder oldParent, int oldIndex,
                    OldBookmarkFolder newParent, int newIndex, OldBookmarkCollection.ChangeReason
                    reason) {
    }

    @Override
    public final void
            BookmarkChanged(OldBookmark bookmark, OldBookmarkCollection.ChangeReason reason) {
    }
}
