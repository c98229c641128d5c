/*
 * Writes an old-format bookmark file into the app's "native" directory, then starts the browser.
 * It checks that start-up turned the file into bookmarks and emptied the old collection. Each line
 * holds a parent id, an id, a title and a URL, separated by tabs, and an empty parent means the
 * top level. So "Work" is a top-level folder, "Wiki" sits inside it, and "News" is at the top. The
 * migrated flag setting is then expected to be true.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.opera.android.AppStart;
import com.opera.android.op.Op;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old bookmark collection of the native core becomes bookmarks at start, once. */
@RunWith(RobolectricTestRunner.class)
public class OldBookmarkMigrationTest {
    @Test
    public void theOldCollectionIsMovedIntoTheBookmarksOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The file has to exist before AppStart.browser(), which is when the migration is read.
        // Closing the stream first makes sure every byte is written.
        try (FileOutputStream out = new FileOutputStream(new File(app.getDir("native", 0), "old_bookmarks"))) {
            out.write(("\tf1\tWork\t\nf1\tb1\tWiki\thttp://127.0.0.1/wiki\n\tb2\tNews\thttp://127.0.0.1/news\n")
                    .getBytes(StandardCharsets.UTF_8));
        }

        AppStart.browser();
        BookmarkFolder root = AppServices.getBookmarkManager().getRootFolder();
        List<String> top = BookmarkImportTest.titles(root);
        // Exactly one of each shows nothing was imported twice. The full list is the failure
        // message.
        assertEquals(top.toString(), 1, Collections.frequency(top, "Work"));
        assertEquals(top.toString(), 1, Collections.frequency(top, "News"));
        BookmarkFolder work = (BookmarkFolder) root.getChildren().get(top.indexOf("Work"));
        assertEquals("[Wiki]", BookmarkImportTest.titles(work).toString());
        // The item keeps the URL from the file's second line unchanged.
        assertEquals("http://127.0.0.1/wiki", ((BookmarkItem2) work.getChildren().get(0)).node.url().spec());

        // The old collection is emptied and the flag set, so a later start imports nothing.
        assertEquals(0, Op.OpenOldBookmarkCollection().GetCollection().GetRootFolder().GetChildCount());
        assertTrue(AppServices.getSettings().getBoolean("old_bookmarks_migrated"));
    }
}
