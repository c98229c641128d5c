package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hears the end of a row's collapse (AndroidUtils.animateWithListener), with the height the row
 * had before it. A target built with a view gives that view its height back, so a recycled row
 * shows at full size again.
 */
public abstract class AnimationTarget {
    private final View view;

    protected AnimationTarget() {
        this(null);
    }

    protected AnimationTarget(View view) {
        this.view = view;
    }

    public void onAnimationFinished(Animator animation, int height) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
