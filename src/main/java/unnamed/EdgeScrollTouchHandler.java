/*
 * Tracks one drag gesture in two phases. First it records a start point and waits for movement
 * past a threshold; then each move compares y with the previous y and asks the listener to start
 * or stop scrolling. finish stops any scroll and clears the state, while reset clears it without
 * stopping.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns drag moves into auto-scroll start and stop calls when the touch is near the top or bottom
 * edge. The view must implement ScrollStateProvider.
 */
public class EdgeScrollTouchHandler {
    /**
     * -1 in both coordinates means no start point yet; the first move of a gesture records it.
     */
    private final PointF downPoint;
    private float lastY;
    protected final ListHelperCallback listener;
    private final float edgeSize;
    private final float touchSlop;
    public final View view;
    public boolean horizontalAllowed;
    private boolean swiping;

    public EdgeScrollTouchHandler(View view, ListHelperCallback listener) {
        this.downPoint = new PointF(-1.0f, -1.0f);
        this.lastY = -1.0f;
        Resources resources = view.getResources();
        Context context = view.getContext();
        this.view = view;
        this.listener = listener;
        this.edgeSize = resources.getDimension(R.dimen.drag_edge_size);
        this.touchSlop = (float) ViewConfiguration.get(context).getScaledTouchSlop();
        this.clearState();
    }

    private void clearState() {
        this.downPoint.x = -1.0f;
        this.downPoint.y = -1.0f;
        this.lastY = -1.0f;
        this.swiping = false;
    }

    public void reset() {
        this.clearState();
    }

    public final boolean onTouchMove(float x, float y) {
        boolean handled = false;
        if (this.swiping) {
            float deltaY = y - this.lastY;
            this.lastY = y;
            handled = handleEdge(y, ScrollDirection2.directionOf(deltaY));
        } else {
            this.lastY = y;
            if ((this.downPoint.x != -1.0f) && (this.downPoint.y != -1.0f)) {
                float deltaX = x - this.downPoint.x;
                float deltaY = y - this.downPoint.y;
                // Vertical movement needs half the touch slop; horizontal movement counts only
                // when allowed and past the full slop. Example with slop 16 and a start at
                // (100,100): a move to (100,109) passes, a move to (110,105) does not.
                if ((Math.abs(deltaY) > this.touchSlop / 2.0f) || (this.horizontalAllowed && Math.abs(deltaX) > this.touchSlop)) {
                    boolean swipeVertical = true;
                    // Dominant horizontal movement that isn't allowed re-anchors the start point,
                    // so the threshold is measured afresh.
                    if (!this.horizontalAllowed && Math.abs(deltaX) > Math.abs(deltaY)) {
                        this.downPoint.x = x;
                        this.downPoint.y = y;
                        swipeVertical = false;
                    }
                    if (swipeVertical) {
                        handled = handleEdge(y, ScrollDirection2.directionOf(deltaY));
                        if (!handled) {
                            // Swiping begins unless y lies near both edges at once, which is
                            // possible only when the view is shorter than twice the edge size.
                            if (!this.isNearTop(y) || !this.isNearBottom(y)) {
                                this.swiping = true;
                            }
                        } else {
                            this.swiping = true;
                        }
                    }
                }
            } else {
                this.downPoint.x = x;
                this.downPoint.y = y;
            }
        }
        return handled;
    }

    /**
     * Scrolls up only in the top band, when the view can still scroll up and the finger isn't
     * moving down. The bottom case mirrors this, and anything else stops scrolling and returns
     * false.
     */
    private boolean handleEdge(float y, int direction) {
        boolean handled;
        if (this.isNearTop(y) && ((ScrollStateProvider) this.view).canScrollUp() && direction != ScrollDirection2.DOWN) {
            this.listener.startScroll(true);
            handled = true;
        } else if (this.isNearBottom(y) && ((ScrollStateProvider) this.view).canScrollDown() && direction != ScrollDirection2.UP) {
            this.listener.startScroll(false);
            handled = true;
        } else {
            this.listener.stopScroll();
            handled = false;
        }
        return handled;
    }

    public final void finish() {
        this.listener.stopScroll();
        this.clearState();
    }

    private boolean isNearTop(float y) {
        // Example: edge 48, scrollY 0, height 800: y 20 is near the top, and y 780 is near the
        // bottom since 780 > 752.
        return y - (float) this.view.getScrollY() < this.edgeSize;
    }

    private boolean isNearBottom(float y) {
        return y - (float) this.view.getScrollY() > (float) this.view.getHeight() - this.edgeSize;
    }
}
