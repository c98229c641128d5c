/*
 * Launches a web app window for a localhost site in standalone display mode and follows links from
 * its tab. A link under the app's URL loads in the tab. A link to another host leaves the tab
 * where it was and starts OperaMainActivity with that URL instead. The back key then steps back
 * through the tab's history, and a further back press moves the task behind others without
 * finishing it. Each step runs AppStart.idle before asserting, because the loads and activity
 * starts complete only when pending work has run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.browser.BrowserFragment;
import com.opera.android.op.Manifest;
import com.opera.android.webapps.WebappActivity;

import org.chromium.content_public.browser.LoadUrlParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Web apps: links to the app's own site stay in its window, others open in the browser. */
@RunWith(RobolectricTestRunner.class)
public class WebappLinksTest {
    /**
     * Loads url with a referrer built from the tab's URL at call time, so it must run before the
     * tab moves. The idle call lets tab.url show the result by the time this returns.
     */
    private static void followLink(TabController2 tab, String url) {
        LoadUrlParams link = new LoadUrlParams(url);
        link.a(new ReferrerInfo(tab.url, 1));
        tab.getBackend().getWebContents().a().loadUrl(link);
        AppStart.idle();
    }

    @Test
    public void linksStayOnTheAppsSiteAndBackGoesBack() {
        AppStart.browser();
        String app = "http://localhost/app/";
        Intent launch = new Intent("com.opera.android.ACTION_START_WEBAPP", Uri.parse(app));
        // The display mode travels as the enum's ordinal int, not as the enum itself.
        launch.putExtra("org.opera.browser.webapp_display_mode",
                Manifest.DisplayMode.DISPLAY_MODE_STANDALONE.ordinal());
        WebappActivity webapp = Robolectric.buildActivity(WebappActivity.class, launch).setup().get();
        AppStart.idle();
        TabController2 tab = ((BrowserFragment) webapp.getSupportFragmentManager()
                .findFragmentById(R.id.fragment)).tabGroup.currentTab;
        assertEquals(app, tab.url);

        followLink(tab, app + "notes");
        assertEquals(app + "notes", tab.url);

        // This is the same machine as localhost but a different host string, and the test expects
        // it to count as outside the app's site.
        String away = "http://127.0.0.1/elsewhere";
        followLink(tab, away);
        assertEquals(app + "notes", tab.url);
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OperaMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(away, opened.getDataString());

        // Back goes back in the web app's own history, then sends the window behind others.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is sent as a down and up pair through dispatchKeyEvent, so it goes through the
        // activity's key handling.
        webapp.dispatchKeyEvent(down);
        webapp.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        AppStart.idle();
        assertEquals(app, tab.url);
        // History is now at its first entry, so this press has nowhere to go back to.
        webapp.onBackPressed();
        assertFalse(webapp.isFinishing());
        assertTrue(Shadows.shadowOf(webapp).isTaskMovedToBack());
    }
}
