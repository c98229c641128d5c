package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.favorites.FavoriteGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The favorites store loads at start without preset favorites (there is no preset asset), and a
 * new tab shows the start page with the speed-dial grid.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialStartTest {
    @Test
    public void theStoreLoadsEmptyAndANewTabShowsTheSpeedDialGrid() {
        OperaMainActivity activity = AppStart.browser();
        SpeedDialManager store = AppServices.getStorage();
        final boolean[] ran = new boolean[1];
        store.runWhenLoaded(new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        assertTrue("loaded", ran[0]);
        // Only the store's own folders: bookmarks and saved pages.
        FolderItem root = store.getRootFolder();
        assertEquals(2, root.getItemCount());
        assertEquals("Bookmarks", root.getItemAt(0).getTitle());
        assertEquals("Saved pages", root.getItemAt(1).getTitle());

        activity.onNewTab();
        AppStart.idle();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        assertEquals(2, tabs.tabs.size());
        assertTrue(tabs.currentTab.webView instanceof StartPageTab);
        FavoriteGridView grid = (FavoriteGridView) activity.findViewById(2131624217);
        assertTrue(grid.isShown());
        // The bookmarks and saved-pages tiles, then the plus tile.
        assertEquals(3, grid.getChildCount());
        assertTrue(ItemViewAdapter.getItem(grid.getChildAt(0)) instanceof FolderPopupItem);
        assertTrue(ItemViewAdapter.getItem(grid.getChildAt(2)) instanceof PlusButtonItem);
    }
}
