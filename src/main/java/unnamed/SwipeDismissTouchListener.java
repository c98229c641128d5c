/*
 * Turns horizontal swipes on ListView rows into dismissals. A down press picks the row under the
 * finger. Mostly horizontal travel beyond the touch slop starts dragging that row while fading it.
 * On release, the distance or fling speed decides whether the row slides off or back. Each
 * dismissal raises pendingCount and attaches a DismissAnimatorListener, and
 * DismissAnimationListener reports the batch once every animation has ended; setScrollListener
 * installs this listener and keeps the scrolling flag current.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public final class SwipeDismissTouchListener implements View.OnTouchListener {
    DismissCallback2 callback;
    private Object downItem;
    private int downPosition;
    private PointF downPoint;
    private View downView;
    long animationDuration;
    List finishedAnimations;
    private final Rect hitRect;
    private final int[] location;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    List pendingAnimations;
    int pendingCount;
    boolean scrolling;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    private int viewWidth;
    private boolean dragging;
    ListView listView;

    private SwipeDismissTouchListener(ListView listView, DismissCallback2 callback) {
        super();
        // Starts at 1 so the first touch, which checks for a width below 2, reads the real list
        // width. A list that still measures 0 or 1 is read again on later touches.
        this.viewWidth = 1;
        this.pendingAnimations = new ArrayList();
        this.finishedAnimations = new ArrayList();
        this.pendingCount = 0;
        this.downPoint = new PointF();
        this.hitRect = new Rect();
        this.location = new int[2];
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        this.touchSlop = vc.getScaledTouchSlop();
        // A fling must be ten times the system minimum velocity to count, so only fast flicks
        // dismiss a row.
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 10;
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // The system short animation time is used for the slide and, through the owner field, for
        // the animation that follows it.
        this.animationDuration = listView.getContext().getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callback = callback;
    }

    public static SwipeDismissTouchListener create(ListView listView, DismissCallback2 callback) {
        return new SwipeDismissTouchListener(listView, callback);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean swipeEnabled = false;
        if (this.viewWidth < 2) {
            this.viewWidth = this.listView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            // ACTION_DOWN. Raw coordinates are made list-local because getHitRect reports children
            // in the list's coordinates. Example: with the list at screen (0,200), a touch at raw
            // (40,350) tests (40,150).
            case 0:
                if (!this.scrolling) {
                    this.listView.getLocationOnScreen(this.location);
                    int rawX = ((int) motionEvent.getRawX()) - this.location[0];
                    int rawY = ((int) motionEvent.getRawY()) - this.location[1];
                    int childCount = this.listView.getChildCount();
                    View touchedView = null;
                    for (int i = 0; i < childCount; i++) {
                        View child = this.listView.getChildAt(i);
                        child.getHitRect(this.hitRect);
                        if (this.hitRect.contains(rawX, rawY)) {
                            // Rows tagged with Boolean.TRUE cannot be swiped away
                            Object tag = child.getTag(R.id.tag_list_item_swipe_enabled);
                            // A missing tag or Boolean.FALSE leaves the row swipeable. The first
                            // row hit ends the search even when it is locked, and in that case
                            // downView becomes null.
                            if (!(tag instanceof Boolean) || !((Boolean) tag).booleanValue()) {
                                swipeEnabled = true;
                            }
                            touchedView = swipeEnabled ? child : null;
                            break;
                        }
                    }
                    this.downView = touchedView;
                    if (this.downView != null) {
                        this.downPoint.set(motionEvent.getRawX(), motionEvent.getRawY());
                        this.downPosition = this.listView.getPositionForView(this.downView);
                        // The adapter item is captured at the press, so the dismissal reports the
                        // item that was touched.
                        this.downItem = this.listView.getAdapter().getItem(this.downPosition);
                        if (this.velocityTracker == null) {
                            this.velocityTracker = VelocityTracker.obtain();
                        } else {
                            this.velocityTracker.clear();
                        }
                        this.velocityTracker.addMovement(motionEvent);
                    } else {
                        resetState();
                    }
                    // The down is still passed to the view's own handler so its normal press
                    // handling starts. Returning true keeps the gesture coming to this listener.
                    view.onTouchEvent(motionEvent);
                    return true;
                }
                return false;
            case 1:
                // ACTION_UP. It acts only after a drag started; otherwise it returns false and the
                // list handles the release itself.
                if (this.velocityTracker != null && this.dragging) {
                    boolean dismiss;
                    boolean dismissRight = false;
                    float deltaX = motionEvent.getRawX() - this.downPoint.x;
                    this.velocityTracker.addMovement(motionEvent);
                    // A units value of 1000 gives velocities in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float absXVelocity = Math.abs(this.velocityTracker.getXVelocity());
                    float absYVelocity = Math.abs(this.velocityTracker.getYVelocity());
                    // The distance rule: dragging past half the width dismisses in the direction
                    // of travel. Example: with a width of 1080, a deltaX of -600 exceeds 540 and
                    // dismisses to the left.
                    if (Math.abs(deltaX) > ((float) (this.viewWidth / 2))) {
                        dismiss = true;
                        if (deltaX > 0.0f) {
                            dismissRight = true;
                        }
                    } else if (((float) this.minFlingVelocity) > absXVelocity || absXVelocity > ((float) this.maxFlingVelocity) || absYVelocity >= absXVelocity) {
                        dismissRight = false;
                        dismiss = false;
                    } else {
                        dismiss = true;
                        if (this.velocityTracker.getXVelocity() > 0.0f) {
                            dismissRight = true;
                        }
                    }
                    if (dismiss) {
                        DismissedItem item = new DismissedItem(this.downView, this.downPosition, this.downItem);
                        // The count rises before the slide starts. DismissAnimationListener counts
                        // it back down and reports the batch when it reaches zero.
                        this.pendingCount++;
                        float f = (float) (dismissRight ? this.viewWidth : -this.viewWidth);
                        // The DismissAnimatorListener constructor adds itself to
                        // pendingAnimations, which is what lets cancelAll reach it.
                        this.downView.animate().translationX(f).alpha(0.0f).setDuration(this.animationDuration).setListener(new DismissAnimatorListener(this, item));
                    } else {
                        // The row slides back fully visible. Clearing the listener stops one left
                        // from an earlier dismiss animation on this view from firing.
                        this.downView.animate().translationX(0.0f).alpha(1.0f).setDuration(this.animationDuration).setListener(null);
                    }
                    resetState();
                    break;
                }
                return false;
            case 2:
                // ACTION_MOVE. A tracker exists only after a row was pressed, so moves without a
                // pressed row or during scrolling pass to the list.
                if (this.velocityTracker == null || this.scrolling) {
                    return false;
                }
                this.velocityTracker.addMovement(motionEvent);
                float deltaX2 = motionEvent.getRawX() - this.downPoint.x;
                float deltaY = motionEvent.getRawY() - this.downPoint.y;
                // Horizontal travel must exceed three times the vertical travel and also the touch
                // slop. Example: with a slop of 16, dx 30 and dy 8 start a drag because 30 > 24
                // and 30 > 16, while dy 12 does not because 30 < 36.
                if (Math.abs(deltaX2) > Math.abs(deltaY) * 3.0f && Math.abs(deltaX2) > ((float) this.touchSlop)) {
                    this.dragging = true;
                    this.listView.requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // A copy of the move with action ACTION_CANCEL (3), carrying the pointer index
                    // in the bits above 8, makes the list end its own press and scroll tracking.
                    cancelEvent.setAction((motionEvent.getActionIndex() << 8) | 3);
                    this.listView.onTouchEvent(cancelEvent);
                }
                if (!this.dragging) {
                    return false;
                }
                this.downView.setTranslationX(deltaX2);
                // Alpha is 1 - 2|dx| / width, clamped to [0,1]. Example: with a width of 1000, dx
                // 250 gives 0.5, and any dx of 500 or more gives 0.
                this.downView.setAlpha(Math.max(0.0f, Math.min(1.0f, 1.0f - ((Math.abs(deltaX2) * 2.0f) / ((float) this.viewWidth)))));
                return true;
            default:
                return false;
        }
        // Only the up branch reaches this line, and swipeEnabled is still false there. The release
        // is therefore not consumed, and the list's own handling still runs.
        return swipeEnabled;
    }

    public final void cancelAll() {

        for(DismissAnimatorListener l : (List<DismissAnimatorListener>) pendingAnimations) {
            // A flagged slide ends through the cancelled path, so no further animation starts for
            // it.
            l.cancelled = true;
        }

        for(PendingDismiss p : (List<PendingDismiss>) finishedAnimations) {
            // Dismissed entries stay in finishedAnimations for the view reset, but they are left
            // out of the callback's array.
            p.dismissed = true;
            p.animator.cancel();
        }

    }

    /**
     * Recycles the tracker and clears all state from the press. A downPosition of -1 marks that no
     * row is held.
     */
    private void resetState() {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
        }
        this.velocityTracker = null;
        this.downPoint.set(0.0f, 0.0f);
        this.downView = null;
        this.downItem = null;
        this.downPosition = -1;
        this.dragging = false;
    }

    /**
     * Installs this as the touch listener on the given list and wraps scrl so the scrolling flag
     * is kept current. scrl may be null.
     */
    public final SwipeDismissTouchListener setScrollListener(ListView lst, AbsListView.OnScrollListener scrl)
    {
        lst.setOnTouchListener(this);
        lst.setOnScrollListener(new ScrollListenerWrapper(this, scrl));
        return this;
    }

    /**
     * Passing false stores Boolean.TRUE under the tag key, which onTouch treats as locked, and
     * passing true removes the tag. Because rows are reused, the tag stays with the view rather
     * than with the adapter item.
     */
    public static void setSwipeEnabled(View elem, boolean swp)
    {
        if(!swp) {
            elem.setTag(R.id.tag_list_item_swipe_enabled, true);
            return;
        }

        elem.setTag(R.id.tag_list_item_swipe_enabled, null);
    }
}
