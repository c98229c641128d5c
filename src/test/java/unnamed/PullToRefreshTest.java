package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.BrowsingTest;
import com.opera.android.OperaMainActivity;
import com.opera.android.browser.chromium.ChromiumTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page pulled down from its top reloads; so does the crash view of a page whose renderer died. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    /** A slow drag down by 200 px from near the top of the view, let go. */
    private static void pullDown(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE, x, 10 + step * 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, 210, 0));
    }

    @Test
    public void pullReloadsThePageAndTheCrashView() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        String page = BrowsingTest.page(activity, "pulled.html", "Pulled");
        BrowsingTest.typeUrlAndLoad(activity, page);
        ChromiumTabView view = ((ChromiumTabDelegate) tab.getBackend()).tabView;
        int entries = tab.getHistory().size();

        // The page changes on disk; the pull reads it again in place of its entry, and the
        // indicator goes once the page is in.
        BrowsingTest.page(activity, "pulled.html", "Pulled again");
        pullDown(view.contentView.a());
        AppStart.idle();
        assertEquals("Pulled again", tab.getDisplayTitle());
        assertEquals(entries, tab.getHistory().size());
        assertFalse(view.pullRefreshHandler.refreshView.isRefreshing());

        tab.getBackend().getWebContents().killRenderer();
        AppStart.idle();
        assertTrue(view.isShowingCrashView());
        pullDown(view.crashView);
        AppStart.idle();
        assertFalse(view.isShowingCrashView());
        assertEquals(page, tab.url);
        assertEquals("Pulled again", tab.getDisplayTitle());
    }
}
