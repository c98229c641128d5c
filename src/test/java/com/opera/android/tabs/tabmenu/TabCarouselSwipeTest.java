/*
 * Opens a second tab from the tab menu, which makes it current. It then drags the carousel up by
 * one card height and checks that this second tab is closed and the first is current again. The
 * dragUp helper builds the whole touch stream by hand.
 */
package com.opera.android.tabs.tabmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.TabsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabController2;
import unnamed.TabManager2;

/** A card swiped up out of the tab menu's carousel closes its tab; its neighbour is selected. */
@RunWith(RobolectricTestRunner.class)
public class TabCarouselSwipeTest {
    /** A slow drag (no fling) from the middle of the carousel up by the given distance. */
    private static void dragUp(View view, int distance) {
        // The gesture starts at the view's centre, and moving up means y gets smaller.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are ten moves, 100 ms apart, each covering one tenth of the distance. For a 300 px
        // card, step 1 is at y-30 and step 10 at y-300, so the finger moves at one distance per
        // second.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 100,
                    MotionEvent.ACTION_MOVE, x, y - distance * step / 10f, 0));
        }
        // The up event comes 2000 ms after the down, 1000 ms after the last move, at the final
        // position.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, x, y - distance, 0));
    }

    @Test
    public void swipedCardClosesItsTab() {
        OperaMainActivity activity = AppStart.browser();
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        TabController2 first = tabs.currentTab;
        // Tapping add in the tab menu opens a second tab, which becomes current, as the count of 2
        // confirms.
        TabsTest.openTabMenu(activity).findViewById(R.id.tab_action_add).performClick();
        TabsTest.frames(activity);
        TabController2 second = tabs.currentTab;
        assertEquals(2, tabs.tabs.size());

        // The menu is opened again, and its carousel is the one the drag is sent to.
        TabCarousel carousel = TabsTest.openTabMenu(activity).carousel;
        dragUp(carousel, TabCarousel.getCardHeightFor(carousel));
        TabsTest.frames(activity);
        assertEquals(1, tabs.tabs.size());
        assertFalse(tabs.tabs.contains(second));
        assertSame(first, tabs.currentTab);
    }
}
