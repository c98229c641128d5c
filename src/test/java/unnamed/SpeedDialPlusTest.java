package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.favorites.FavoriteGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plus tile opens the page picker, and a picked open tab goes on the speed dial. */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialPlusTest {
    @Test
    public void thePlusTileAddsAPickedOpenTab() {
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        tabs.currentTab.loadUrl("http://news.example/today", null, TabOpenSource.Link);
        AppStart.idle();
        activity.onNewTab();
        AppStart.idle();
        FavoriteGridView grid = (FavoriteGridView) activity.findViewById(2131624217);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        AppStart.idle();

        ListView suggestions = (ListView) activity.findViewById(R.id.search_suggestion_list);
        assertNotNull(suggestions);
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        AppStart.idle();

        FolderItem root = AppServices.getStorage().getRootFolder();
        ListItem added = root.getItemAt(root.getItemCount() - 1);
        assertEquals("http://news.example/today", added.getDescription());
    }
}
