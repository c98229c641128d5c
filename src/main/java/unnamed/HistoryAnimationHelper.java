/*
 * Animates history sections from their old layout to their new one. animateChanges compares two
 * SectionList snapshots pairwise and starts translation, fraction and height animators. The helper
 * listens to each of them: it counts the pending ones, calls the callback's finish when the last
 * one ends, and forwards fraction updates to step.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.opera.android.history.HistoryAdapterView;
import com.opera.android.history.HistoryAdapterView$HistorySection;

public final class HistoryAnimationHelper extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private final AnimationCallback callback;
    /**
     * Started animators not yet ended. Each increment must be matched by an animator that has this
     * helper as its listener, or finish never fires.
     */
    private int pendingAnimations = 0;

    /**
     * Returns true only when both snapshots hold the same number of sections and the pending count
     * is nonzero afterwards; if the sizes differ, nothing is animated.
     */
    public static boolean animateChanges(HistoryAnimationHelper helper, SectionList before, SectionList after, int shift) {
        if (before.items.size() == after.items.size()) {
            for (int i = 0; i < before.items.size(); i++) {
                SectionMetrics oldMetrics = (SectionMetrics) before.items.get(i);
                SectionMetrics newMetrics = (SectionMetrics) after.items.get(i);
                HistoryAdapterView$HistorySection section = newMetrics.section;
                // Sections reported as detached are skipped entirely.
                if (!section.isDetached()) {
                    // Old minus new, so using these as the translation puts the section back at
                    // its old place before it animates to zero.
                    int dx = oldMetrics.x - newMetrics.x;
                    int dy = oldMetrics.offset - newMetrics.offset;
                    if (dx != 0 || dy != 0) {
                        if (dx != 0) {
                            // A horizontal move is stretched by shift in its own direction.
                            // Example: dx 100 with shift 20 becomes 120, and dx -100 becomes -120.
                            if (dx > 0) {
                                dx += shift;
                            } else {
                                dx -= shift;
                            }
                            // A horizontal move also starts a 0 to 1 ValueAnimator whose updates
                            // feed callback.step.
                            helper.pendingAnimations++;
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(400L);
                            animator.setInterpolator(Interpolators.DEFAULT_INTERPOLATOR);
                            animator.addListener(helper);
                            animator.addUpdateListener(helper);
                            animator.start();
                        }
                        // The view property animator is counted too, because setListener sends its
                        // end to onAnimationEnd.
                        helper.pendingAnimations++;
                        section.setTranslationX(dx);
                        section.setTranslationY(dy);
                        section.animate().setInterpolator(Interpolators.DEFAULT_INTERPOLATOR).translationX(0.0F).translationY(0.0F).setDuration(400L)
                                .setListener(helper);
                    }
                    if (oldMetrics.size != newMetrics.size) {
                        helper.pendingAnimations++;
                        int delta = newMetrics.size - oldMetrics.size;
                        // If the section grows by delta, expandRemaining runs from delta down to
                        // 0; if it shrinks, from 1 up to -delta. Example: a height of 100 to 160
                        // runs 60 to 0, and 160 to 100 runs 1 to 60.
                        ObjectAnimator animator = ObjectAnimator.ofInt(section, "expandRemaining", new int[]{delta > 0 ? delta : 1, delta > 0 ? 0 : -delta}).setDuration(400L);
                        animator.setInterpolator(Interpolators.DEFAULT_INTERPOLATOR);
                        animator.addListener(helper);
                        animator.start();
                    }
                }
            }
            // The counter is not reset per call, so it includes any animators still pending from
            // earlier calls.
            if (helper.pendingAnimations != 0) {
                return true;
            }
        }
        return false;
    }

    public HistoryAnimationHelper(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Each ended animator decrements the count; finish runs when the last counted one ends.
        pendingAnimations--;
        if (pendingAnimations == 0) {
            callback.finish();
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        callback.step(((Float) animator.getAnimatedValue()).floatValue());
    }
}
