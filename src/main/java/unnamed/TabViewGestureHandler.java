/*
 * Handles gesture, overlay and scroll events for a Chromium tab view. handleGesture works as a
 * small state machine: type 0 shows a placeholder overlay and type 1 scrolls a rectangle into
 * view. Type 2 tracks a drag and starts, steers or stops an auto-scroll loop near the view's
 * edges, and type 3 ends both the scroll and the overlay. The overlay is a PlaceholderView stored
 * on the tab view and repainted by updateOverlay. The auto-scroll is one ScrollRunnable, reused
 * until stopScroll drops it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.opera.android.browser.chromium.ChromiumTabView;

public final class TabViewGestureHandler extends TabContentClient
{
    private final float edgeRatio;
    private final int scrollStep;
    private ScrollRunnable scrollRunnable;

    final ChromiumTabView tabView;
    private UrlCallback2 delegate;

    public TabViewGestureHandler(ChromiumTabView tabView, UrlCallback2 delegate) {
        // The resource integer is a percentage, so 10 becomes an edge ratio of 0.1.
        edgeRatio = tabView.getContext().getResources().getInteger(2131689501) / 100.0f;
        // Divisor that turns the distance past the inner area into pixels per tick.
        scrollStep = tabView.getContext().getResources().getInteger(2131689502);
        scrollRunnable = null;
        this.tabView = tabView;
        this.delegate = delegate;
    }

    /**
     * Does nothing when no scroll is active. Otherwise it removes pending ticks from the view,
     * turns the controls host off, clears running and drops the runnable, so the next edge drag
     * builds a new one.
     */
    private void stopScroll() {
        if (scrollRunnable != null) {
                final ScrollRunnable scrollRunnable = this.scrollRunnable;
                scrollRunnable.tabView.removeCallbacks(scrollRunnable);
                ChromiumTabView.getContainer(scrollRunnable.tabView).tabObserver.controlsHost.setEnabled(false);
                scrollRunnable.running = false;
                this.scrollRunnable = null;
        }
    }

    private void showOverlay() {
        // The overlay is created and added only once; calls made while it exists do nothing.
        if (ChromiumTabView.getPlaceholderView(this.tabView) == null) {
            ChromiumTabView.setPlaceholderView(this.tabView, new PlaceholderView(this.tabView.getContext()));
            this.tabView.addView(ChromiumTabView.getPlaceholderView(this.tabView));
        }
    }

    private void hideOverlay() {
        // Removes the overlay and clears it from the tab view; does nothing when no overlay
        // exists.
        if (ChromiumTabView.getPlaceholderView(this.tabView) != null) {
            this.tabView.removeView(ChromiumTabView.getPlaceholderView(this.tabView));
            ChromiumTabView.setPlaceholderView(this.tabView, (PlaceholderView)null);
        }
    }

    @Override
    public final void forwardText(final String text) {
            // Text is handed to the delegate as a URL.
            delegate.onUrl(text);
    }

    @Override
    public final boolean isHandlingEnabled() {
        return true;
    }

    @Override
    public final void handleGesture(final int type, final Rect bounds) {
        // Types other than 0 to 3 are ignored.
        switch (type) {
            case 0: {
                this.showOverlay();
                break;
            }
            case 1: {
                final int dimensionPixelSize = this.tabView.getResources().getDimensionPixelSize(2131493053);
                final int dimensionPixelSize2 = this.tabView.getResources().getDimensionPixelSize(2131493054);
                final float n = this.tabView.getResources().getInteger(2131689499) / 100.0f;
                // The request is ignored while an auto-scroll is active.
                if (this.scrollRunnable == null) {
                    ChromiumTabView.getContentView(this.tabView).scrollToRect(bounds, dimensionPixelSize, dimensionPixelSize2, n);
                    break;
                }
                break;
            }
            case 2: {
                final int width = this.tabView.getBrowserFragment().getView().getWidth();
                final int height = this.tabView.getBrowserFragment().getView().getHeight();
                // Example: a 1000 by 800 view with ratio 0.1 gives margins of 100 and 80. A 40 by
                // 30 drag box then yields an inner area of left 120, top 80, right 880 and bottom
                // 705. Left, right and bottom are pulled in by half the box, but top is not.
                final int round = Math.round(width * this.edgeRatio);
                final int round2 = Math.round(height * this.edgeRatio);
                final int left = bounds.left;
                final int top = bounds.top;
                final int width2 = bounds.width();
                final int height2 = bounds.height();
                // Dragging outside this inner area scrolls the page towards the edge.
                final Rect rect = new Rect(round + width2 / 2, round2, width - round - width2 / 2, height - round2 - height2 / 2);
                // Only the box's top-left corner is tested against the inner area.
                if (!rect.contains(left, top)) {
                    this.hideOverlay();
                    if (this.scrollRunnable == null) {
                        this.scrollRunnable = new ScrollRunnable(this.tabView, (byte)0);
                    }
                    // The offset stays 0 on any axis where the corner is inside. Past an edge it
                    // is the signed distance, negative towards the left or top. Example: left 50
                    // against an inner left of 120 gives -70, which becomes a step of -7 when
                    // scrollStep is 10.
                    int n2 = 0;
                    int n3 = 0;
                    if (left < rect.left) {
                        n2 = left - rect.left;
                    }
                    else if (left > rect.right) {
                        n2 = left - rect.right;
                    }
                    if (top < rect.top) {
                        n3 = top - rect.top;
                    }
                    else if (top > rect.bottom) {
                        n3 = top - rect.bottom;
                    }
                    final ScrollRunnable scrollRunnable = this.scrollRunnable;
                    // Integer division truncates toward zero, so a distance shorter than
                    // scrollStep gives a step of 0 on that axis.
                    final int n4 = n2 / this.scrollStep;
                    final int n5 = n3 / this.scrollStep;
                    scrollRunnable.scrollX = n4;
                    scrollRunnable.scrollY = n5;
                    // On the first edge drag, this enables the controls host and calls run
                    // directly, which starts the posting loop. If the loop is already running,
                    // only the step changes.
                    if (!scrollRunnable.running) {
                        ChromiumTabView.getContainer(scrollRunnable.tabView).tabObserver.controlsHost.setEnabled(true);
                        scrollRunnable.run();
                        break;
                    }
                    break;
                }
                else {
                    // Once the corner is back inside, the scroll stops and the overlay returns.
                    this.stopScroll();
                    this.showOverlay();
                    break;
                }
            }
            case 3: {
                // Ends the auto-scroll and removes the overlay.
                this.stopScroll();
                this.hideOverlay();
                break;
            }
        }
    }

    @Override
    public final void onHide() {
        // The controls host is stopped before the superclass hides.
        ChromiumTabView.getContainer(this.tabView).tabObserver.controlsHost.onStop();
        super.onHide();
    }

    @Override
    public final void onShow() {
        ChromiumTabView.getContainer(this.tabView).tabObserver.controlsHost.onStart();
        super.onShow();
    }

    @Override
    public final void updateOverlay(final Bitmap image, final Rect rect) {
        // Does nothing when no overlay exists.
        if (ChromiumTabView.getPlaceholderView(this.tabView) != null) {
            ChromiumTabView.getPlaceholderView(this.tabView).image = image;
            // The top controls' height is added to y only while the controls host reports them
            // visible, so the image is shifted down by that height while they show.
            final int n = ChromiumTabView.getContainer(this.tabView).tabObserver.controlsHost.isVisible() ? ChromiumTabView.getContentView(this.tabView).getTopControlsHeightPix() : 0;
            final PlaceholderView placeholderView = ChromiumTabView.getPlaceholderView(this.tabView);
            final int left = rect.left;
            final int top = rect.top;
            placeholderView.offset.x = left;
            placeholderView.offset.y = top + n;
            // 0 is View.VISIBLE.
            placeholderView.setVisibility(0);
            placeholderView.invalidate();
        }
    }

    @Override
    public final boolean onKeyEvent(final KeyEvent keyEvent) {
        // Android's search key (KEYCODE_SEARCH, 84) is always kept from the page, so that it
        // reaches the activity. Other keys go to the superclass.
        return keyEvent.getKeyCode() == 84 || super.onKeyEvent(keyEvent);
    }

    @Override
    public final void onScroll(final float n, final float n2) {
        // The counter is created the first time a scroll arrives while FpsCounter.enabled is set,
        // and it ticks once per scroll.
        if (FpsCounter.enabled) {
            if (ChromiumTabView.getFpsCounter(this.tabView) == null) {
                ChromiumTabView.setFpsCounter(this.tabView, new FpsCounter("ChromiumBrowserView", this.tabView.getContext(), new BrowserViewCallback(this)));
            }
            ChromiumTabView.getFpsCounter(this.tabView).tick();
        }
        // Offsets reach the controls host only while the tab view is attached.
        if (ChromiumTabView.isAttached(this.tabView) ) {
            ChromiumTabView.getContainer(this.tabView).tabObserver.controlsHost.setOffsets(n, n2);
        }
    }

    @Override
    public final TabViewHelper getTabContent() {
        return ChromiumTabView.getHelper(this.tabView);
    }


}
