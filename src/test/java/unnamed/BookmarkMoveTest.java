/*
 * Starts the main activity, adds a folder Work and two links A and B to the root folder, and opens
 * the bookmark list. Long presses on A and B, then the select-all button and the folder picker,
 * should move both links into Work. The test then looks both items up again by id and counts
 * Work's children.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Move a selection of bookmarks to another folder. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkMoveTest {
    @Test
    public void selectedBookmarksMoveToThePickedFolder() {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        BookmarkController bookmarks = AppServices.getBookmarkManager();
        BookmarkFolder work = BookmarkScreens.addFolder("Work");
        BookmarkItem a = BookmarkScreens.addLink("A", "http://127.0.0.1/a", bookmarks.getRootFolder());
        BookmarkItem b = BookmarkScreens.addLink("B", "http://127.0.0.1/b", bookmarks.getRootFolder());

        BookmarksFragment list = BookmarkScreens.open(main);
        BookmarkScreens.longPress(list, "A");
        BookmarkScreens.longPress(list, "B");
        // pickFolder needs a BookmarkBaseFragment on screen, so this click must bring one up.
        // Otherwise pickFolder fails with an AssertionError.
        BookmarkScreens.clickButton(activity, R.id.bookmarks_select_all_button);
        BookmarkScreens.pickFolder(activity, "Work");

        // The items are looked up again by id, because a and b were returned before the move
        // happened.
        assertEquals(work, bookmarks.getItem(a.getId()).getParentFolder());
        assertEquals(work, bookmarks.getItem(b.getId()).getParentFolder());
        // Work was empty before the move, so exactly 2 children means both moved and nothing else
        // did.
        assertEquals(2, work.getChildren().size());
    }
}
