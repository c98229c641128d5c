/*
 * Loads a video page, asks its web contents to enter fullscreen, and checks two things: the tab's
 * selection controller reports fullscreen, and the content view's system UI flags hide the status
 * and navigation bars. A back key press and release then leaves fullscreen and clears the flags.
 * The tab must keep its address, and the bottom navigation bar must stay hidden.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.BrowsingTest;
import com.opera.android.OperaMainActivity;

import org.chromium.content_public.browser.WebContents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page's video goes fullscreen: the system bars hide over the page; back leaves fullscreen and
 * they come back.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenTest {
    @Test
    public void fullscreenVideoAndBack() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        String page = BrowsingTest.page(activity, "video.html", "Video");
        BrowsingTest.typeUrlAndLoad(activity, page);
        WebContents contents = tab.getBackend().getWebContents();
        // The content view carries the system UI visibility flags that fullscreen sets and clears.
        View view = ((ChromiumTabDelegate) tab.getBackend()).tabView.contentView.a();
        SelectionController fullscreen = tab.fragment.getSelectionController();

        contents.requestFullscreen();
        // Idling the main looper lets the fullscreen request be handled before the checks read its
        // effects.
        AppStart.idle();
        assertTrue(fullscreen.isChecked());
        int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Masking with the three flags checks only those, so other flags on the view do not affect
        // this assertion.
        assertEquals(hidden, view.getSystemUiVisibility() & hidden);

        // Both down and up are sent, making a complete key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.idle();
        assertFalse(fullscreen.isChecked());
        // Leaving fullscreen must clear every flag, not just the three checked above.
        assertEquals(0, view.getSystemUiVisibility());
        // Back only left fullscreen: the page stays, and the classic layout keeps the bottom bar away.
        assertEquals(page, tab.url);
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_nav_bar).getVisibility());
    }
}
