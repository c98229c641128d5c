/*
 * Loads a page and, through OpJNI.pressElement, reports long presses on a link or an image the way
 * the engine would. press taps one menu row and checks that the menu closes. Copy link, open in
 * new tab and open image are checked on the starting tab. In a private tab, the open item sends an
 * intent, which the test passes back to the main activity to check that a private tab opens after
 * it. Finally, a web app window started with the start-webapp action must show no menu for an
 * image without a link.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.BrowsingTest;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.TabsTest;
import com.opera.android.browser.BrowserFragment;
import com.opera.android.op.OpJNI;
import com.opera.android.op.WebContextMenuData$MediaType;
import com.opera.android.webapps.WebappActivity;

import org.chromium.content_public.browser.WebContents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A long press on a link or an image of a page opens the context menu; its items act. */
@RunWith(RobolectricTestRunner.class)
public class ContextMenuTest {
    /** The engine reports a long press; the menu's row for item id is tapped. */
    private static void press(OperaMainActivity activity, WebContents contents,
            WebContextMenuData$MediaType type, String link, String src, int id) {
        // The press is reported with the given media type, link and image source, and the link
        // text is fixed.
        OpJNI.pressElement(contents, type, link, "Link text", src);
        AppStart.idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(menu.getDialog().isShowing());
        // The parent of the view with the item id is tapped, which is the whole menu row.
        AppStart.tap((View) menu.getDialog().findViewById(id).getParent());
        // No fragment tagged "dialog" remains once an item has been chosen.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void linkAndImageMenus() throws Exception {
        ActivityController<OperaMainActivity> main =
                AppStart.mainActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        OperaMainActivity activity = main.get();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        TabController2 tab = tabs.currentTab;
        String page = BrowsingTest.page(activity, "links.html", "Links");
        String linked = BrowsingTest.page(activity, "linked.html", "Linked");
        String image = BrowsingTest.page(activity, "image.png", "");
        BrowsingTest.typeUrlAndLoad(activity, page);
        // pressElement needs the tab's WebContents, reached through the backend cast to
        // ChromiumTabDelegate.
        WebContents contents = ((ChromiumTabDelegate) tab.getBackend()).tabContents.getWebContents();

        press(activity, contents, WebContextMenuData$MediaType.MediaTypeNone, linked, null,
                R.id.ctx_copy_link_address);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(linked, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        press(activity, contents, WebContextMenuData$MediaType.MediaTypeNone, linked, null,
                R.id.ctx_open_link_new_tab);
        // Two tabs: the starting tab and the one opened from the link, which sits right after it
        // at index 1.
        assertEquals(2, tabs.tabs.size());
        assertEquals(linked, ((TabController2) tabs.tabs.get(1)).url);

        press(activity, contents, WebContextMenuData$MediaType.MediaTypeImage, null, image,
                R.id.ctx_open_image);
        // Opening the image loads it in the tab that was pressed.
        assertEquals(image, tab.url);

        // In a private tab, "Open" puts the link in a new private tab through the app's own intent.
        AppStart.tap(TabsTest.openTabMenu(activity).findViewById(R.id.tab_action_context));
        TabsTest.frames(activity);
        AppStart.tap(OperaMainActivity.getTabMenu(activity).findViewById(R.id.tab_menu_add_tab));
        TabsTest.frames(activity);
        TabController2 privateTab = tabs.currentTab;
        BrowsingTest.typeUrlAndLoad(activity, page);
        press(activity, ((ChromiumTabDelegate) privateTab.getBackend()).tabContents.getWebContents(),
                WebContextMenuData$MediaType.MediaTypeNone, linked, null, R.id.ctx_open_link);
        // Robolectric only records the intent the open item starts, so the test hands that intent
        // to the main activity as a new intent.
        main.newIntent(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppStart.idle();
        // Four tabs: the starting tab, the tab opened from the link, the private tab, and the tab
        // from this intent.
        assertEquals(4, tabs.tabs.size());
        // The link's tab is placed directly after the private tab it came from.
        TabController2 opened = (TabController2) tabs.tabs.get(tabs.tabs.indexOf(privateTab) + 1);
        assertEquals(linked, opened.url);
        assertTrue(opened.privateMode);

        // A web app's window has link items only, so there an image that is no link gets no menu.
        WebappActivity webapp = Robolectric.buildActivity(WebappActivity.class,
                new Intent("com.opera.android.ACTION_START_WEBAPP", Uri.parse(page))).setup().get();
        AppStart.idle();
        // The web app's tab is the current tab of the BrowserFragment in the web app activity.
        TabController2 appTab = ((BrowserFragment) webapp.getSupportFragmentManager()
                .findFragmentById(R.id.fragment)).tabGroup.currentTab;
        OpJNI.pressElement(((ChromiumTabDelegate) appTab.getBackend()).tabContents.getWebContents(),
                WebContextMenuData$MediaType.MediaTypeImage, null, "", image);
        AppStart.idle();
        // The press carried an image and no link, so no dialog fragment appears in the web app
        // activity.
        assertNull("no menu", webapp.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
