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
            // A cancelled slide ends here without a collapse. Its count is taken off as a
            // collapse's would be, so the last one to end still runs the batch step.
            new DismissAnimationListener(owner).onAnimationFinished(animation, item.view.getHeight());
        }
    }
}
