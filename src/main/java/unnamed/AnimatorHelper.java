package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs a view's animation on a hardware layer and puts the view's layer type back when the
 * animation ends or is cancelled.
 */
public final class AnimatorHelper extends AnimatorListenerAdapter {
    private final View view;
    private final boolean hideAtEnd;
    private int savedLayerType;

    private AnimatorHelper(View view, boolean hideAtEnd) {
        this.view = view;
        this.hideAtEnd = hideAtEnd;
    }

    public static void attach(Animator animator, View view) {
        attach(animator, view, false);
    }

    /**
     * With hideAtEnd the view is made GONE once the animation ends, and its alpha is reset so a
     * later show is not invisible.
     */
    public static void attach(Animator animator, View view, boolean hideAtEnd) {
        animator.addListener(new AnimatorHelper(view, hideAtEnd));
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        savedLayerType = view.getLayerType();
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setLayerType(savedLayerType, null);
        if (hideAtEnd) {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }
    }
}
