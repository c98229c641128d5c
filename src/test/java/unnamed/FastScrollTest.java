/*
 * Loads a 300-line text file into the current tab, flings the tab view up and then down, and
 * checks the fast-scroll button after each fling. After the upward fling the button must show its
 * DOWN state, and a click must move the viewport to its far end. After the downward fling it must
 * show its UP state, and a click must bring the viewport back to zero. A Robolectric shadow of
 * ValueAnimator supplies the frame delay so that animations can run under the test runner. After
 * the main looper idles, the button must be gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.BrowsingTest;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.browser.FastScrollButton;
import com.opera.android.browser.chromium.ChromiumTabView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.chromium.content.browser.ContentViewCore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowValueAnimator;

/** A fling on a long page offers the fast-scroll button, which jumps to the page's end or top. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FastScrollTest.FrameDelay.class)
public class FastScrollTest {
    /** The animators' frame delay, which the host's shadow of the choreographer cannot give. */
    @Implements(ValueAnimator.class)
    public static class FrameDelay extends ShadowValueAnimator {
        /**
         * Static, so the getter and setter share one value: a delay set through setFrameDelay
         * stays in force for every animator created after it.
         */
        private static long delay = 10;

        /**
         * Stands in for ValueAnimator.getFrameDelay while the shadow is active, returning the
         * stored value instead of asking the choreographer.
         */
        @Implementation
        protected static long getFrameDelay() {
            return delay;
        }

        /**
         * Stores the new delay so that later getFrameDelay calls return it.
         */
        @Implementation
        protected static void setFrameDelay(long frameDelay) {
            delay = frameDelay;
        }
    }

    /** A quick drag of the finger by dy (negative: up); the button fades out later. */
    private static void fling(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Centres the drag vertically: on a 600-pixel-high view with dy = -150, y starts at 300 +
        // 75 = 375 and ends at 225.
        float y = view.getHeight() / 2f - dy / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Three moves 10 ms apart, each covering another third of dy; for dy = -150 the offsets
        // are -50, -100 and -150.
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y + dy * i / 3, 0));
        }
        // The release comes at the last move's time and place, so the whole drag covers dy in 30
        // ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    @Test
    public void flingAndJump() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            text.append("Line ").append(i).append('\n');
        }
        File page = new File(activity.getFilesDir(), "long.txt");
        Files.write(page.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        BrowsingTest.typeUrlAndLoad(activity, "file://" + page.getAbsolutePath());
        ChromiumTabView view = ((ChromiumTabDelegate) tab.getBackend()).tabView;
        ContentViewCore content = view.contentView;
        FastScrollButton button = (FastScrollButton) activity.findViewById(R.id.btn_toggle_bottom_bar);
        // Requires the page to be long enough that a jump to its end is clearly far from the top:
        // the viewport's width, as the code reads it, must exceed three view heights.
        assertTrue(content.getViewport().getWidth() > 3 * view.getHeight());

        // The finger moves up by 150 pixels; afterwards the button must be visible and in its DOWN
        // state.
        fling(view, -150);
        assertEquals(ScrollState.DOWN, button.scrollState);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The click jumps to the end: the viewport's x must equal its width minus the view height,
        // within one pixel.
        assertEquals(content.getViewport().getWidth() - view.getHeight(), content.getViewport().getX(), 1);

        // The opposite drag switches the button to UP, and its click must return the viewport's x
        // to exactly zero.
        fling(view, 150);
        assertEquals(ScrollState.UP, button.scrollState);
        button.performClick();
        assertEquals(0, content.getViewport().getX(), 0);
        // Idling the main looper lets the delayed fade-out run, after which the button must be
        // GONE.
        AppStart.idle();
        assertEquals(View.GONE, button.getVisibility());
    }
}
