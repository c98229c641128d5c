package unnamed;

import com.opera.android.op.Op;

final class MigrationRunnable implements Runnable {

    final OldBookmarkMigrator owner;

    MigrationRunnable(OldBookmarkMigrator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The importer is kept on the owner so the listener can release it when the import ends.
        owner.importer = BookmarkImporter2.create(owner.model, new MigrationListener(owner, (byte) 0));
        BookmarkImporter2 importer = owner.importer;
        importer.collection = Op.OpenOldBookmarkCollection();
        // Without an old collection nothing runs and the flag stays unset.
        if (importer.collection != null) {
            // Migrate right away if the old collection is loaded, otherwise wait for it to load.
            if (importer.collection.GetCollection().IsLoaded()) {
                importer.migrate();
            } else {
                importer.loadObserver = new CollectionLoadObserver(importer, (byte) 0);
                importer.collection.GetCollection().AddObserver(importer.loadObserver);
            }
        }
    }
}
