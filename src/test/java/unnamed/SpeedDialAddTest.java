package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.EditText;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "Add to" dialog over a page puts the page on the speed dial under the typed name. */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialAddTest {
    /** The app on a page, with the "Add to" dialog open over it. */
    static OperaMainActivity openAddToOverAPage() {
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        tabs.currentTab.loadUrl("http://news.example/today", null, TabOpenSource.Link);
        AppStart.idle();
        openAddTo(activity);
        return activity;
    }

    /** The omni bar's icon, tapped on a page: the "Add to" dialog. */
    static void openAddTo(OperaMainActivity activity) {
        activity.findViewById(R.id.omnibar_icon).performClick();
        AppStart.idle();
    }

    @Test
    public void addToSpeedDialPutsTheCurrentPageOnTheStartPage() {
        OperaMainActivity activity = openAddToOverAPage();
        ((EditText) activity.findViewById(R.id.add_to_name_field)).setText("Today");
        ViewGroup destinations = (ViewGroup) activity.findViewById(R.id.add_to_folder_list);
        destinations.getChildAt(0).performClick();
        AppStart.idle();

        FolderItem root = AppServices.getStorage().getRootFolder();
        ListItem added = root.getItemAt(root.getItemCount() - 1);
        assertEquals("Today", added.getTitle());
        assertEquals("http://news.example/today", added.getDescription());
        // The dialog closes once the page is added.
        assertNull(activity.currentView);
        assertNull(activity.findViewById(R.id.add_to_folder_list));
    }
}
