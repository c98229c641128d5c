/*
 * Detects a touch that stays within a small area for a set duration, then reports the last
 * position to the listener. onTouchMove records timed points and trims the oldest until the rest
 * fit within the distance threshold. It then reschedules itself on the view so that run fires once
 * the kept points span the duration. cancel drops the points and the pending run.
 */
package unnamed;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TouchGestureTracker implements Runnable {
    /**
     * This is a scratch rectangle shared by all instances.
     */
    private static final Rect BOUNDS = new Rect();
    private final long duration;
    private final GestureListener listener;
    private final List points;
    private final int threshold;
    private final View view;

    private TouchGestureTracker(GestureListener listener, View view, long duration) {
        this.listener = listener;
        this.view = view;
        this.duration = duration;
        this.points = new LinkedList();
        int threshold = view.getResources().getDimensionPixelSize(2131493043);
        // The threshold is kept squared so it compares directly with squared diagonals.
        this.threshold = threshold * threshold;
    }

    public static TouchGestureTracker create(GestureListener listener, View view, long duration) {
        return new TouchGestureTracker(listener, view, duration);
    }

    public static TouchGestureTracker create(GestureListener listener, View view) {
        // The default duration comes from an integer resource.
        return create(listener, view, (long) view.getResources().getInteger(2131689478));
    }

    public final void onTouchMove(float x, float y) {
        TimedPoint newPoint = new TimedPoint(x, y, SystemClock.elapsedRealtime());
        this.points.add(newPoint);
        long hold = -1;
        // The first point gives a hold of 0, so run is posted for the full duration.
        if (this.points.size() == 1) {
            TimedPoint last = (TimedPoint) this.points.get(this.points.size() - 1);
            TimedPoint first = (TimedPoint) this.points.get(0);
            hold = last.time - first.time;
        } else {
            int originalSize = this.points.size();
            // Drop the oldest points until the squared diagonal of their bounds fits the threshold.
            do {
                Rect rect = BOUNDS;
                // bottom holds the smallest y and top the largest, so height() is negative, but
                // squaring removes the sign.
                rect.left = Integer.MAX_VALUE;
                rect.bottom = Integer.MAX_VALUE;
                rect = BOUNDS;
                rect.right = Integer.MIN_VALUE;
                rect.top = Integer.MIN_VALUE;
                Iterator it = this.points.iterator();
                while (it.hasNext()) {
                    TimedPoint point = (TimedPoint) it.next();
                    BOUNDS.left = Math.min(BOUNDS.left, point.x);
                    BOUNDS.bottom = Math.min(BOUNDS.bottom, point.y);
                    BOUNDS.right = Math.max(BOUNDS.right, point.x);
                    BOUNDS.top = Math.max(BOUNDS.top, point.y);
                }
                // With a threshold of 100, points (0,0) and (6,8) give 36 + 64 = 100 and stay.
                // Adding (12,0) gives 144 + 64 = 208, so (0,0) is dropped, and then (6,8) and
                // (12,0) give 36 + 64 = 100.
                if (((float) ((BOUNDS.width() * BOUNDS.width()) + (BOUNDS.height() * BOUNDS.height()))) <= ((float) this.threshold)) {
                    break;
                }
                this.points.remove(0);
            } while ((originalSize != this.points.size()));
            // If nothing was removed, the touch is still inside the area, so the pending run is
            // kept as posted.
            if (!(originalSize != this.points.size())) {
                hold = -1;
            } else {
                TimedPoint last = (TimedPoint) this.points.get(this.points.size() - 1);
                TimedPoint first = (TimedPoint) this.points.get(0);
                hold = last.time - first.time;
            }
        }
        if (hold >= 0) {
            this.view.removeCallbacks(this);
            // run fires when the remaining points have lasted the full duration in total.
            this.view.postDelayed(this, this.duration - hold);
        }
    }

    public final void cancel() {
        this.points.clear();
        this.view.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // After cancel the list is empty, so a late run reports nothing.
        if (this.listener != null && this.points.size() > 0) {
            TimedPoint point = (TimedPoint) this.points.get(this.points.size() - 1);
            this.listener.onGesture(point.x, point.y);
        }
        // This clears the points so the next move starts a new hold.
        cancel();
    }
}
