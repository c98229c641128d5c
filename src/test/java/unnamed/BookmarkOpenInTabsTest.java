/*
 * Adds nine links B0 to B8 to the root folder and opens the bookmark list. Selects B0 with a long
 * press and B1 with a tap, then opens them in private tabs through the header bar's menu. It then
 * goes through the edit and open-in-tabs items and accepts the confirmation dialog. urls filters
 * the tab manager's tabs by private mode, and menu and shownButton locate and click the menu
 * button.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Open the selected bookmarks in new tabs, private or not; above eight the app asks first. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkOpenInTabsTest {
    /** Opens the menu of the header bar on show, then clicks its item. */
    static void menu(OperaMainActivity activity, BookmarksFragment list, int item) {
        shownButton(list.getView()).performClick();
        // Idling lets the menu appear before its item is looked up by id in the activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(item).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppStart.idle();
    }

    /**
     * Depth-first search for the first shown view with the action bar button id. It returns null
     * when there is none, and menu then fails on performClick.
     */
    private static View shownButton(View view) {
        if (view.getId() == R.id.action_bar_button && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * URLs of the tabs whose private mode equals the flag, in the tab manager's order.
     */
    static List<String> urls(TabManager2 tabs, boolean privateMode) {
        List<String> urls = new ArrayList<>();
        for (Object tab : tabs.tabs) {
            if (((TabController2) tab).privateMode == privateMode) {
                urls.add(((TabController2) tab).url);
            }
        }
        return urls;
    }

    @Test
    public void selectionOpensInTabsAndAboveEightAfterConfirmation() {
        ActivityController<OperaMainActivity> main = AppStart.mainActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        List<String> links = new ArrayList<>();
        // Nine bookmarks, one more than eight, so opening them all must first bring up the
        // confirmation dialog.
        for (int i = 0; i < 9; i++) {
            links.add("http://127.0.0.1/" + i);
            BookmarkScreens.addLink("B" + i, links.get(i), AppServices.getBookmarkManager().getRootFolder());
        }
        BookmarksFragment list = BookmarkScreens.open(main);

        BookmarkScreens.longPress(list, "B0");
        BookmarkScreens.tap(list, "B1");
        menu(activity, list, R.id.bookmarks_open_in_private_tabs_button);
        // Exactly the two selected links, in selection order, are open in private tabs.
        assertEquals(links.subList(0, 2), urls(tabs, true));

        menu(activity, list, R.id.bookmarks_edit_button);
        menu(activity, list, R.id.bookmarks_open_in_tabs_button);
        // While the dialog is unanswered, the only non-private tab is the one that was open from
        // the start, so nothing has opened yet.
        assertEquals(1, urls(tabs, false).size());
        ((DialogBuilder) ShadowDialog.getLatestDialog()).onButtonClicked(DialogInterface.BUTTON_POSITIVE);
        AppStart.idle();
        // The tab menu's cards follow the tabs' order, whatever order their images came in.
        assertEquals(tabs.tabs, OperaMainActivity.getTabMenu(activity).carousel.tabs);
        // Index 0 is the tab that was already open, and indices 1 to 9 are the nine tabs just
        // opened.
        List<String> opened = urls(tabs, false).subList(1, 10);
        Collections.sort(opened);
        assertEquals(links, opened);
    }
}
