/*
 * Pairs a dismissed row with the animator started once its slide ended. The dismissed flag is set
 * by cancelAll so that the entry is left out of the batch report.
 */
package unnamed;

import android.animation.Animator;

final class PendingDismiss implements Comparable {
    public final DismissedItem item;
    public final Animator animator;
    final SwipeDismissTouchListener owner;
    public boolean dismissed;

    @Override
    public final int compareTo(Object obj) {
        PendingDismiss pendingDismiss = (PendingDismiss) obj;
        // Orders by descending position. Comparing an entry at position 2 against one at 5 gives 5
        // - 2 = 3, so position 5 sorts first.
        return pendingDismiss.item.position - item.position;
    }

    public PendingDismiss(SwipeDismissTouchListener swipeDismissTouchListener, DismissedItem dismissedItem, Animator animator) {
        super();
        this.owner = swipeDismissTouchListener;
        this.item = dismissedItem;
        this.animator = animator;
    }
}
