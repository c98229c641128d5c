/*
 * Drives auto-scroll by turning a looping ValueAnimator's frame times into whole-pixel steps for a
 * ScrollListener. startScroll starts the animator and sets the direction. Update callbacks turn
 * elapsed play time into pixels. stopScroll cancels the animator and builds a new one, so the next
 * start again waits out the delay and ramps up.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

public final class AutoScrollAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, ListHelperCallback {
    private static final long DEFAULT_ANIMATION_START_DELAY = 150;
    private static final long DEFAULT_ANIMATION_DURATION = 1000;

    private final ScrollListener listener;
    private ValueAnimator animator;
    private long lastPlayTime = 0;
    private float accumulated;
    private boolean forward;
    private boolean reverse;

    public AutoScrollAnimator(ScrollListener listener) {
        this.listener = listener;
        setupAnimator(DEFAULT_ANIMATION_START_DELAY, DEFAULT_ANIMATION_DURATION);
    }

    /**
     * Builds a fresh 0-to-1 animator that repeats forever; forward makes the first cycle ramp its
     * speed up through the accelerating value.
     */
    private void setupAnimator(long startDelay, long duration) {
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
        animator.addListener(this);
        forward = true;
    }

    @Override
    public void startScroll(boolean isScrollingUp) {
        if (!animator.isStarted()) {
            animator.start();
        }
        // Set on every call, so a running scroll can change direction without restarting.
        reverse = isScrollingUp;
    }

    @Override
    public void stopScroll() {
        if (animator.isStarted()) {
            animator.cancel();
            // cancel reaches onAnimationCancel, which clears the carried pixels and play time; the
            // new animator keeps the same delay and duration.
            setupAnimator(animator.getStartDelay(), animator.getDuration());
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long elapsed = animation.getCurrentPlayTime() - lastPlayTime;
        // The base rate is 3 pixels per millisecond, so a 16 ms frame gives 48. In the first cycle
        // this is scaled by the animated value: at 0.1 the same frame gives 4.8.
        float pixels = 3000.0F * elapsed / 1000.0F;
        if (forward) {
            pixels *= ((Float) animation.getAnimatedValue()).floatValue();
        }
        accumulated += pixels;
        // Amounts under 2 pixels are held back. Otherwise the whole part is sent and the fraction
        // is carried, so 4.8 sends 4 and keeps 0.8.
        if (accumulated >= 2f) {
            int subpixels = (int) accumulated;
            accumulated -= subpixels;
            listener.onScrollBy(reverse ? -subpixels : subpixels);
        }
        lastPlayTime += elapsed;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        accumulated = 0;
        lastPlayTime = 0;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        forward = false;
        // From here on the speed is no longer scaled. Moving lastPlayTime back one duration keeps
        // the next difference one frame long when play time is counted from the new cycle.
        lastPlayTime -= animator.getDuration();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        forward = true;
    }
}
