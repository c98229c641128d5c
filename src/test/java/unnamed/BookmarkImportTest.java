/*
 * Writes a hand-built bookmark file where the old-browser import looks for it, starts the browser,
 * and checks the bookmark tree it produced. The stream is a leading byte and then the root folder
 * record. Each folder record is followed by its sub-folder records, a short count of its
 * bookmarks, the bookmark records and a zero short. A trailing UTF string ends the stream. The
 * helpers write the repeated parts of each record, and titles reads a folder's children back for
 * the asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.opera.android.AppStart;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bookmark file of the old browser becomes bookmarks at the first start, once. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkImportTest {
    /** The fields that open every record of the file: an int and a count of strings. */
    static void header(DataOutputStream out) throws IOException {
        out.writeInt(0);
        out.writeByte(0);
    }

    /**
     * A bookmark record matches a folder record through the title. After that it has one false
     * flag and the URL where a folder has two flags and a sub-folder count, then a zero short.
     */
    static void bookmark(DataOutputStream out, String id, String title, String url) throws IOException {
        header(out);
        out.writeUTF(id);
        out.writeUTF(title);
        out.writeBoolean(false);
        out.writeUTF(url);
        out.writeShort(0);
    }

    /** A folder record: its id and title, no sub-folders, its bookmarks, no trailing strings. */
    static void folderStart(DataOutputStream out, String id, String title, int folders) throws IOException {
        header(out);
        out.writeUTF(id);
        out.writeUTF(title);
        out.writeBoolean(false);
        out.writeBoolean(false);
        // The number of sub-folder records the caller writes straight after this one. The caller
        // then writes the short bookmark count.
        out.writeShort(folders);
    }

    /**
     * Titles of the direct children in the folder's own order. Each child is cast to BookmarkItem,
     * so a child of any other type throws ClassCastException.
     */
    static List<String> titles(BookmarkFolder folder) {
        List<String> titles = new ArrayList<>();
        for (Object item : folder.getChildren()) {
            titles.add(((BookmarkItem) item).getTitle());
        }
        return titles;
    }

    @Test
    public void theOldBookmarkFileIsImportedOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The file must be in place before AppStart.browser runs, because the import reads it
        // during the first start.
        File file = AndroidUtils.getStorageFile(app, BookmarkSource.location, "all");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeByte(48);
            // The root declares 2 sub-folders: f1 and f2 follow in that order, each complete with
            // its bookmarks, before the root's own bookmark count.
            folderStart(out, "root", "", 2);
            folderStart(out, "f1", "Work", 0);
            // f1 wrote 0 sub-folders, so its bookmark count comes next: 1, then b1, then the zero
            // short.
            out.writeShort(1);
            bookmark(out, "b1", "Wiki", "http://127.0.0.1/wiki");
            out.writeShort(0);
            folderStart(out, "f2", "Trash", 0);
            out.writeShort(1);
            bookmark(out, "b2", "Old", "http://127.0.0.1/old");
            out.writeShort(0);
            // The root's own bookmark count comes only after both sub-folders. Its single
            // bookmark, b3, lands beside Work at the top level.
            out.writeShort(1);
            bookmark(out, "b3", "News", "http://127.0.0.1/news");
            out.writeShort(0);
            // The trailer names a folder that is left out.
            out.writeUTF("f2");
        }

        AppStart.browser();
        BookmarkController bookmarks = AppServices.getBookmarkManager();
        BookmarkFolder root = bookmarks.getRootFolder();
        List<String> top = titles(root);
        assertTrue(top.toString(), top.contains("Work"));
        assertTrue(top.toString(), top.contains("News"));
        // f2 is the id named in the trailer, so Trash and its bookmark Old must be absent from the
        // root.
        assertFalse(top.toString(), top.contains("Trash"));
        for (Object item : root.getChildren()) {
            BookmarkItem bookmark = (BookmarkItem) item;
            if (bookmark.getTitle().equals("Work")) {
                assertEquals("[Wiki]", titles((BookmarkFolder) bookmark).toString());
                // The child is cast to BookmarkItem2 to read its URL through node.url().spec().
                BookmarkItem2 wiki = (BookmarkItem2) ((BookmarkFolder) bookmark).getChildren().get(0);
                assertEquals("http://127.0.0.1/wiki", wiki.node.url().spec());
            }
        }
        // The import records this setting. The test takes it as proof that a later start will not
        // import again.
        assertTrue("the import is not run again", AppServices.getSettings().getBoolean("bream_bookmarks_migrated"));
    }
}
