/*
 * Animation listener that hides a view once its fade-out finishes, so the view stops taking up
 * layout space.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {

    final EditFolderFragment fragment;
    final View targetView;

    HideAnimationListener(EditFolderFragment fragment, View targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        // Runs only at the end, so the view stays visible while it fades.
        targetView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }
}
