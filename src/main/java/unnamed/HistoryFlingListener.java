/*
 * Gesture handling for vertical scrolling of the history adapter view. A drag sets the scroll
 * offset directly, clamped to the view's range. A fling replaces any running Scroller with a new
 * one and posts the view itself as the Runnable that advances it. Both are ignored while the view
 * reports a scroll state.
 */
package unnamed;

import android.view.MotionEvent;
import android.widget.Scroller;

import com.opera.android.history.HistoryAdapterView;

public final class HistoryFlingListener extends GestureListenerBase {
    final HistoryAdapterView view;

    private HistoryFlingListener(HistoryAdapterView view) {
        this.view = view;
    }

    public HistoryFlingListener(HistoryAdapterView view, byte unused) {
        this(view);
    }

    @Override
    public final boolean shouldHandleDown() {
        // A new touch leaves selecting mode without claiming the event.
        HistoryAdapterView.setSelecting(view, false);
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean handled = false;
        // A fling with no vertical velocity is not handled.
        if (velocityY != 0.0F) {
            if (HistoryAdapterView.getScroller(view) != null) {
                HistoryAdapterView.getScroller(view).abortAnimation();
                // The view is its own scroll Runnable, so its pending posts are dropped along with
                // the old scroller.
                view.removeCallbacks(view);
                HistoryAdapterView.setScroller(view, null);
            }
            if (!view.hasScrollState()) {
                HistoryAdapterView.setScroller(view, new Scroller(view.getContext()));
                int range = HistoryAdapterView.getMaxScrollY(view);
                // No fling when the maximum scroll is zero or less, because the content fits.
                if (range > 0) {
                    int scrollY = view.getScrollY();
                    // The velocity is negated because a downward fling moves toward smaller
                    // scrollY; the bounds allow 10000 px of overscroll past either end of
                    // 0..range.
                    HistoryAdapterView.getScroller(view).fling(0, scrollY, 0, (int) -velocityY, 0, 0, -10000, range + 10000);
                    view.post(view);
                    handled = true;
                }
            }
        }
        return handled;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onScrollDelta(float distanceX, float distanceY) {
        boolean handled = false;
        if (!view.hasScrollState()) {
            HistoryAdapterView.setSelecting(view, true);
            // distanceY is added to scrollY and the result is clamped to 0..max. Example: scrollY
            // 50, distance -80 and max 300 give 0.
            int scrollOffset = Math.max(0, Math.min(view.getScrollY() + (int) distanceY, HistoryAdapterView.getMaxScrollY(view)));
            HistoryAdapterView.applyScrollY(view, scrollOffset);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }
}
