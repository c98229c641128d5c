package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * Show and hide animations of popup menus: the menu scales and fades in from the corner it is
 * anchored at (an AnimationStyles value), and back into it. The animators are returned unstarted.
 */
public final class MenuAnimator {
    private static final float HIDDEN_SCALE = 0.6f;

    private MenuAnimator() {
    }

    public static Animator createShowAnimator(View view, int style) {
        setPivot(view, style);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, HIDDEN_SCALE, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, HIDDEN_SCALE, 1f),
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(getDuration(view));
        return set;
    }

    /** At the end the view is gone and its scale and alpha are reset for the next show. */
    public static Animator createHideAnimator(final View view, int style) {
        setPivot(view, style);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), HIDDEN_SCALE),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), HIDDEN_SCALE),
                ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f));
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(getDuration(view));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setAlpha(1f);
            }
        });
        return set;
    }

    private static void setPivot(View view, int style) {
        // Before the first layout the size is 0, and the pivot falls on the start corner.
        view.setPivotX(AnimationStyles.isRtl(style) ? 0 : view.getWidth());
        view.setPivotY(AnimationStyles.isTop(style) ? 0 : view.getHeight());
    }

    private static long getDuration(View view) {
        return view.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
