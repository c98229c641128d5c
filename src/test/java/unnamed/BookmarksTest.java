/*
 * Adds a Work folder holding a Wiki link and opens the bookmarks screen with the destination
 * intent. Taps into the folder, then taps the link and checks the current tab's URL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Browse the bookmark folders and open a bookmark. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    @Test
    public void destinationIntentShowsFoldersAndATapOpensTheBookmark() {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        BookmarkFolder work = BookmarkScreens.addFolder("Work");
        BookmarkScreens.addLink("Wiki", "http://127.0.0.1/wiki", work);

        BookmarksFragment fragment = BookmarkScreens.open(main);
        // Tapping a folder row makes it the fragment's current folder.
        BookmarkScreens.tap(fragment, "Work");
        assertEquals(work, fragment.getCurrentFolder());
        // Wiki is found only because the list now shows Work's contents, since position searches
        // the list's current adapter.
        BookmarkScreens.tap(fragment, "Wiki");

        // The tapped bookmark loads in the current tab instead of opening a new tab.
        assertEquals("http://127.0.0.1/wiki", OperaMainActivity.getTabManager(main.get()).currentTab.url);
    }
}
