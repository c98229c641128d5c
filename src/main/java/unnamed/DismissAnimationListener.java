/*
 * Finishes a batch of swipe dismissals for a SwipeDismissTouchListener. Each finished animation or
 * cancelled slide calls onAnimationFinished, which counts down the owner's pendingCount. Only the
 * call that brings the count to zero reports the surviving items through the owner's callback.
 * That call then resets every row view in finishedAnimations and empties the list.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DismissAnimationListener extends AnimationTarget {
    final SwipeDismissTouchListener owner;

    DismissAnimationListener(SwipeDismissTouchListener swipeDismissTouchListener) {
        super();
        this.owner = swipeDismissTouchListener;
    }

    @Override
    public final void onAnimationFinished(Animator dismiss, int height)
    {
        --owner.pendingCount;
        // Earlier finishers return here, so items dismissed close together in time are reported in
        // one array.
        if(owner.pendingCount != 0) {
            return;
        }

        DismissedItem[] array;

        // PendingDismiss orders by descending position, so the array lists the highest position
        // first, e.g. positions 7, 4, 2.
        Collections.sort(owner.finishedAnimations);
        List<PendingDismiss> remaining = new ArrayList<PendingDismiss>(owner.finishedAnimations.size());
        for(PendingDismiss p : (List<PendingDismiss>) owner.finishedAnimations) {
            // Entries marked dismissed by cancelAll are left out of the report, yet the callback
            // below runs even when the array ends up empty.
            if(!p.dismissed) {
                remaining.add(p);
            }
        }

        array = new DismissedItem[remaining.size()];
        for(int i = remaining.size() - 1; i >= 0; --i) {
            array[i] = remaining.get(i).item;
        }

        owner.callback.onDismiss(array);
        // Restore the recycled row views
        for(PendingDismiss p : (List<PendingDismiss>) owner.finishedAnimations) {

            // Views are restored only after the callback has run, and every row gets the same
            // height passed in.
            View view = p.item.view;
            view.setAlpha(1.0f);
            view.setTranslationX(0.0f);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }

        owner.finishedAnimations.clear();
    }
}
