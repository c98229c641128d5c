/*
 * Loads a local page and saves it through the second row of the "Add to" folder list. Storage's
 * current folder must then hold one saved page backed by a real file. From the start page the
 * "Saved pages" tile is opened twice. The first time, Back closes the popup fragment and leaves
 * the tab's URL alone. The second time, the listed title and its opacity are checked. Tapping the
 * item loads the saved file in the current tab, with the page's title and text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.BrowsingTest;
import com.opera.android.OperaMainActivity;
import com.opera.android.favorites.FavoriteGridView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "Add to" dialog saves the page for reading offline; its tile in Saved pages opens it as a page
 * with its title and text.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedPageTest {
    @Test
    public void aSavedPageIsListedAndOpensFromItsFileWithItsTitleAndText() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        BrowsingTest.typeUrlAndLoad(activity, BrowsingTest.page(activity, "today.html", "Today's news"));
        SpeedDialAddTest.openAddTo(activity);
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        ((ViewGroup) activity.findViewById(R.id.add_to_folder_list)).getChildAt(1).performClick();
        AppStart.idle();

        // The folder must hold exactly one item, and that item must be a saved page.
        FolderItem saved = AppServices.getStorage().getCurrentFolder();
        assertEquals(1, saved.getItemCount());
        SavedPageItem page = (SavedPageItem) saved.getItemAt(0);
        // The stored path must name a regular file on disk, not just a record.
        assertTrue(new File(page.getFile()).isFile());

        // Loads start page index 1, whose grid holds the "Saved pages" tile.
        tabs.currentTab.loadUrl(StartPageView.buildUrl(1), null, TabOpenSource.Link);
        AppStart.idle();
        FavoriteGridView grid = (FavoriteGridView) activity.findViewById(2131624217);
        // Back closes the popup and leaves the tab where it is.
        SpeedDialOpenTest.tile(grid, "Saved pages").performClick();
        AppStart.idle();
        activity.onBackPressed();
        AppStart.idle();
        // A null fragment means Back removed the popup.
        assertNull(activity.getSupportFragmentManager().findFragmentById(2131624426));
        // The tab stays on the start page, so Back did not navigate.
        assertEquals(StartPageView.buildUrl(1), tabs.currentTab.url);
        SpeedDialOpenTest.tile(grid, "Saved pages").performClick();
        AppStart.idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(2131624426);
        // The grid is looked up again inside the shown fragment. The earlier one was the start
        // page's grid.
        grid = (FavoriteGridView) shown.getView().findViewById(2131624214);
        // The page is listed by its name, in an opaque colour.
        TextView title = (TextView) grid.getChildAt(0).findViewById(R.id.item_title);
        assertEquals("Today's news", title.getText().toString());
        // An alpha of 255 means the title colour is fully opaque.
        assertEquals(255, Color.alpha(title.getCurrentTextColor()));
        grid.getChildAt(0).performClick();
        AppStart.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(2131624426));
        assertEquals("file://" + page.getFile(), tabs.currentTab.url);
        assertTrue(UrlUtils.isSavedPageUrl(tabs.currentTab.url));
        assertEquals("Today's news", tabs.currentTab.getDisplayTitle());
        // The page text read back equals the title, because the page was written with that text.
        assertEquals("Today's news", BrowsingTest.pageText(tabs.currentTab));
    }
}
