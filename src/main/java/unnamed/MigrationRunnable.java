/*
 * Starts migrating the old bookmark collection into the model. It creates the importer with a
 * listener for the outcome, then opens the old collection. If the collection is already loaded it
 * imports at once; otherwise it registers an ImportCollectionObserver on the collection. If the
 * collection cannot be opened, nothing is imported and the importer stays set.
 */
package unnamed;

import com.opera.android.op.Op;

final class MigrationRunnable implements Runnable {

    final OldBookmarkMigrator owner;

    MigrationRunnable(OldBookmarkMigrator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.importer = BookmarkImporter2.create(owner.model, new MigrationListener(owner, (byte) 0));
        BookmarkImporter2 importer = owner.importer;
        importer.collectionContainer = Op.OpenOldBookmarkCollection();
        if (importer.collectionContainer != null) {
            // Migrate right away if the old collection is loaded, otherwise wait for it to load.
            if (importer.collectionContainer.GetCollection().IsLoaded()) {
                importer.importBookmarks();
            } else {
                importer.observer = new ImportCollectionObserver(importer, (byte) 0);
                importer.collectionContainer.GetCollection().AddObserver(importer.observer);
            }
        }
    }
}
