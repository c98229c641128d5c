/*
 * A loaded page opens a window through its WebContents. The tab manager must then hold two tabs.
 * The opener stays current and the new tab sits right after it, holding the same WebContents, the
 * popup URL and the popup's title.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.opera.android.AppStart;
import com.opera.android.BrowsingTest;
import com.opera.android.OperaMainActivity;

import org.chromium.content_public.browser.WebContents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page opens a window (window.open, a link with a target): it becomes a new tab. */
@RunWith(RobolectricTestRunner.class)
public class PageOpenedTabTest {
    @Test
    public void windowOpensAsNewTab() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        TabController2 opener = tabs.currentTab;
        BrowsingTest.typeUrlAndLoad(activity, BrowsingTest.page(activity, "opener.html", "Opener"));
        String popup = BrowsingTest.page(activity, "popup.html", "Popup");

        // openWindow returns the new contents. They are kept so the new tab's backend can be
        // checked by identity.
        WebContents opened = opener.getBackend().getWebContents().openWindow(popup);
        AppStart.idle();
        assertEquals(2, tabs.tabs.size());
        // It opens behind its opener, next to it.
        assertSame(opener, tabs.currentTab);
        // The opener is the only tab at start, at index 0, so index 1 is the slot right after it.
        TabController2 tab = (TabController2) tabs.tabs.get(1);
        assertSame(opened, tab.getBackend().getWebContents());
        assertEquals(popup, tab.url);
        assertEquals("Popup", tab.getDisplayTitle());
    }
}
