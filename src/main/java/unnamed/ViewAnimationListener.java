/*
 * Sets a view's layer type to 2 when an animation starts and to 0 when it ends, but only if
 * AnimationHelper reported the view as animating at start.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ViewAnimationListener implements Animation.AnimationListener {
    private View view;
    private boolean started = false;

    public ViewAnimationListener(View view, Animation animation) {
        // If view or animation is null, the view field stays null, and the callbacks pass that
        // null on.
        if (view != null && animation != null) {
            this.view = view;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.started = AnimationHelper.isAnimating(this.view, animation);
        if (this.started) {
            ViewLayerHelper.setLayerType(this.view, 2, null);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Tied to started, so the end step only undoes a layer type that was set at start.
        if (this.started) {
            ViewLayerHelper.setLayerType(this.view, 0, null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
