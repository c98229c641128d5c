/*
 * Receives the outcome of the legacy migration. Either result releases the migrator's importer,
 * and only success sets the settings flag that stops the migration from being posted again.
 */
package unnamed;

final class MigrationListener implements ImportListener {

    final OldBookmarkMigrator owner;

    private MigrationListener(OldBookmarkMigrator owner) {
        this.owner = owner;
    }

    MigrationListener(OldBookmarkMigrator owner, byte unused) {
        this(owner);
    }

    @Override
    public final void onSuccess() {
        owner.importer = null;
        AppServices.getSettings().putBoolean("old_bookmarks_migrated", true);
    }

    @Override
    public final void onFailure() {
        owner.importer = null;
    }
}
