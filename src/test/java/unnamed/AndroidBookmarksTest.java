/*
 * Registers a fake content provider under the "browser" authority and starts the app. It opens the
 * bookmark list, enters the system-bookmarks folder and taps its one entry. It then checks that
 * the current tab has that entry's URL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The folder of the system's bookmarks: listed in the root, browsed and opened. */
@RunWith(RobolectricTestRunner.class)
public class AndroidBookmarksTest {
    /** The system browser's bookmark provider, as a device has it. */
    public static final class SystemBookmarks extends ReadOnlyProvider {
        /**
         * Every query returns the same single row, whatever the URI, selection or order. The
         * values fill the caller's projection columns in order, so the caller is assumed to ask
         * for title then URL. MatrixCursor.addRow throws when the projection does not have exactly
         * two columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"System page", "http://127.0.0.1/system"});
            return cursor;
        }
    }

    @Test
    public void systemFolderListsAndOpensTheSystemBookmarks() {
        // The provider is registered before the activity starts, so it is in place when the
        // bookmark screens read it.
        Robolectric.setupContentProvider(SystemBookmarks.class, "browser");
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));

        BookmarksFragment list = BookmarkScreens.open(main);
        BookmarkScreens.tap(list, main.get().getString(R.string.bookmarks_android));
        BookmarkScreens.tap(list, "System page");

        assertEquals("http://127.0.0.1/system", OperaMainActivity.getTabManager(main.get()).currentTab.url);
    }
}
