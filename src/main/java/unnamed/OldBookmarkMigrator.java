/*
 * Extends legacy migration by posting the old-bookmark import, unless the settings flag shows that
 * it already succeeded.
 */
package unnamed;

import android.content.Context;

public final class OldBookmarkMigrator extends BookmarkManager {

    BookmarkImporter2 importer;

    @Override
    protected final void migrateLegacy(Context context) {
        super.migrateLegacy(context);
        if (!AppServices.getSettings().getBoolean("old_bookmarks_migrated")) {
            postAction(new MigrationRunnable(this));
        }
    }
}
