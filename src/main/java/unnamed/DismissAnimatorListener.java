package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs when the slide-out ends and starts the collapse stage, unless cancelAll flagged it.
 */
final class DismissAnimatorListener extends AnimatorListenerAdapter {
    boolean cancelled;
    final SwipeDismissTouchListener owner;
    private final DismissedItem item;

    public DismissAnimatorListener(SwipeDismissTouchListener swipeDismissTouchListener, DismissedItem dismissedItem) {
        super();
        this.owner = swipeDismissTouchListener;
        this.item = dismissedItem;
        swipeDismissTouchListener.pendingAnimations.add(this);
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        owner.pendingAnimations.remove(this);
        if(!this.cancelled) {
            this.owner.finishedAnimations
                    .add(new PendingDismiss(this.owner, item, AndroidUtils.animateWithListener(item.view, this.owner.animationDuration, new DismissAnimationListener(owner))));
        } else {
            // A cancelled slide ends here, so its count is taken off without a collapse.
            --this.owner.pendingCount;
        }
    }
}
