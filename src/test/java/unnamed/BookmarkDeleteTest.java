/*
 * Deletes bookmark "A" twice from the list. The first delete is undone through the undo bar's
 * action button, and the second is left to the bar's timeout. Between the two, it checks that the
 * row vanishes at once while the item stays in the bookmark manager. Only after the timeout is the
 * item removed from the manager, while "B" is still listed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Delete with the undo bar: undo restores the rows, the bar's timeout removes the bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkDeleteTest {
    /**
     * BookmarkScreens.position throws AssertionError when the title is missing, and this turns
     * that into false. Any other AssertionError from position also reads as "not listed".
     */
    static boolean listed(BookmarksFragment list, String title) {
        try {
            BookmarkScreens.position(list, title);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void undoRestoresAndTimeoutCommits() {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        BookmarkController bookmarks = AppServices.getBookmarkManager();
        BookmarkItem a = BookmarkScreens.addLink("A", "http://127.0.0.1/a", bookmarks.getRootFolder());
        BookmarkScreens.addLink("B", "http://127.0.0.1/b", bookmarks.getRootFolder());
        BookmarksFragment list = BookmarkScreens.open(main);

        BookmarkScreens.longPress(list, "A");
        activity.findViewById(R.id.bookmarks_action_button).performClick();
        // idleMainLooper runs only the tasks due now, so the bar's timeout has not run yet. The
        // later AppStart.idle call lets it run, as the GONE bar and the removed item show.
        ShadowLooper.idleMainLooper();
        View bar = activity.findViewById(R.id.undoBarView);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar is a dark strip with its message in white, readable over the list.
        assertNotNull(((com.allavel.libs.undobar.UndoBarView) bar).container.getBackground());
        // 0xffffffff is fully opaque white.
        assertEquals(0xffffffff, ((android.widget.TextView) bar.findViewById(R.id.undobar_message)).getCurrentTextColor());
        assertFalse(listed(list, "A"));
        // The row is hidden, but the item is still in the manager until the timeout.
        assertNotNull(bookmarks.getItem(a.getId()));
        ((com.allavel.libs.undobar.UndoBarView) bar).actionButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(listed(list, "A"));

        // The second delete gets no undo, so the timeout completes it.
        BookmarkScreens.longPress(list, "A");
        activity.findViewById(R.id.bookmarks_action_button).performClick();
        AppStart.idle();
        assertEquals(View.GONE, bar.getVisibility());
        assertNull(bookmarks.getItem(a.getId()));
        assertTrue(listed(list, "B"));
    }
}
