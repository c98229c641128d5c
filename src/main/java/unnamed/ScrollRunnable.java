/*
 * One auto-scroll loop for a tab view, driven by TabViewGestureHandler.
 */
package unnamed;

import com.opera.android.browser.chromium.ChromiumTabView;

public final class ScrollRunnable implements Runnable
{
    /**
     * Pixels scrolled per tick. The handler may change them while the loop runs, and the next tick
     * uses the new values.
     */
    int scrollX;
    int scrollY;

    /**
     * True from the first run until stopScroll clears it. The handler starts the loop only while
     * this is false.
     */
    boolean running;
    final ChromiumTabView tabView;

    // Scrolls by the current step and re-posts itself about once per frame.
    @Override
    public void run() {
        this.running = true;
        ChromiumTabView.getContentView(this.tabView).scrollBy((float)this.scrollX, (float)this.scrollY);
        // The loop never ends by itself; only removeCallbacks in TabViewGestureHandler.stopScroll
        // ends it.
        this.tabView.postDelayed(this, 16L);
    }

    private ScrollRunnable(final ChromiumTabView tabView) {
        this.tabView = tabView;
        this.running = false;
    }

    ScrollRunnable(final ChromiumTabView tabView, final byte b) {
        this(tabView);
    }

}
