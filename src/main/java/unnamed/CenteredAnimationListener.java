/*
 * Animation listener that, on start, moves a view so it is centered over an anchor-sized box at a
 * given point. On end, if the view is visible, it restarts the stored animation with a
 * FollowUpAnimationListener.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;

public final class CenteredAnimationListener implements Animation.AnimationListener {
    View view;
    private Point point;
    private View anchor;
    private Animation animation;

    public CenteredAnimationListener(Animation animation, View view, View anchor, Point point) {
        this.animation = animation;
        this.view = view;
        this.anchor = anchor;
        this.point = point;
    }

    @Override
    public final void onAnimationStart(Animation started) {
        int left = this.view.getLeft();
        int top = this.view.getTop();
        // Example: point.x 100, anchor width 80 and view width 40 give targetX 100 + 20 = 120; the
        // same rule gives targetY.
        int targetX = this.point.x + (this.anchor.getWidth() - this.view.getWidth()) / 2;
        int targetY = this.point.y + (this.anchor.getHeight() - this.view.getHeight()) / 2;
        // The offset calls move by a delta, so the current left and top are subtracted to land on
        // the target.
        this.view.offsetLeftAndRight(targetX - left);
        this.view.offsetTopAndBottom(targetY - top);
    }

    @Override
    public final void onAnimationRepeat(Animation repeated) {
    }

    @Override
    public final void onAnimationEnd(Animation ended) {
        // 0 is View.VISIBLE; an invisible or gone view gets no follow-up animation.
        if(this.view.getVisibility() == 0) {
            // Setting the listener before starting means the follow-up run reports to
            // FollowUpAnimationListener, not to this one.
            this.animation.setAnimationListener(new FollowUpAnimationListener(this));
            this.view.clearAnimation();
            this.view.startAnimation(this.animation);
        }
    }
}
