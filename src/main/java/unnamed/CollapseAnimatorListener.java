/*
 * Finishes an open or close animation of an ExpandableItem. The view gets its final visibility and
 * the animating flag of the item is cleared, which lets GatedClickListener pass clicks again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class CollapseAnimatorListener extends AnimatorListenerAdapter {
    final ExpandableItem owner;
    final View view;
    final int visibility;

    CollapseAnimatorListener(ExpandableItem owner, View view, int visibility) {
        this.owner = owner;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        View view = this.view;
        if (view != null) {
            view.setVisibility(this.visibility);
        }
        owner.animating = false;
    }
}
