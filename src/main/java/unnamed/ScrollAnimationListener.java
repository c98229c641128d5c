package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.opera.android.browser.FastScrollButton;

/**
 * Ends the fast-scroll button's fade: the frame delay slowed for the fade is put back, and a fade
 * that ran to its end hides the button.
 */
public final class ScrollAnimationListener extends AnimatorListenerAdapter {
    private final FastScrollButton button;
    private final long frameDelay;
    private boolean cancelled;

    public ScrollAnimationListener(FastScrollButton button, long frameDelay) {
        this.button = button;
        this.frameDelay = frameDelay;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // A new fling replaced the fade; the button stays as the new state set it.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ValueAnimator.setFrameDelay(this.frameDelay);
        if (!this.cancelled) {
            FastScrollButton.setScrollStateFor(this.button, ScrollState.NONE);
        }
    }
}
