/*
 * Loads a page in the current tab and kills its renderer. It checks that the tab's view shows an
 * opaque crash view while the tab keeps its URL. A reload from the activity must then hide the
 * crash view, bring back the page's title and leave the tab no longer loading.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;

import com.opera.android.AppStart;
import com.opera.android.BrowsingTest;
import com.opera.android.OperaMainActivity;
import com.opera.android.browser.chromium.ChromiumTabView;

import org.chromium.content_public.browser.WebContents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The renderer of the shown page dies: the crash view shows, and reloading brings the page back. */
@RunWith(RobolectricTestRunner.class)
public class CrashViewTest {
    @Test
    public void crashViewAndReload() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        String page = BrowsingTest.page(activity, "crashing.html", "Crashing");
        BrowsingTest.typeUrlAndLoad(activity, page);
        ChromiumTabView view = ((ChromiumTabDelegate) tab.getBackend()).tabView;
        WebContents contents = tab.getBackend().getWebContents();

        // The renderer is killed through the tab backend's web contents, the same object whose
        // view is checked below.
        contents.killRenderer();
        AppStart.idle();
        assertTrue(view.isShowingCrashView());
        assertEquals(page, tab.url);
        // The crash page covers the page's own text, so its message reads clearly.
        assertEquals(PixelFormat.OPAQUE, view.crashView.getBackground().getOpacity());

        // The reload goes through the activity's button handler, not the backend, so that path is
        // what must restore the page.
        activity.onReloadClicked();
        AppStart.idle();
        assertFalse(view.isShowingCrashView());
        assertEquals(page, tab.url);
        assertEquals("Crashing", tab.getDisplayTitle());
        assertFalse(tab.loading);
    }
}
