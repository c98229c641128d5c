/*
 * Runnable that builds and starts the layout's side animation. It clears the pending transition,
 * stores a new ValueAnimator that moves the left and right sides from the start bounds to the end
 * bounds, then starts it and the layout's transition with the same duration.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import com.opera.android.bar.OmniLayout;

public final class OmniLayoutAnimatorRunner implements Runnable {
    final OmniLayout layout;
    private final int duration;
    private final SideBounds startBounds;
    private final SideBounds endBounds;
    private final int delay;

    /**
     * Static accessor for the delay, which run only passes on to startTransition.
     */
    public static int getDelay(OmniLayoutAnimatorRunner runner) {
        return runner.delay;
    }

    public OmniLayoutAnimatorRunner(OmniLayout layout, int duration, SideBounds startBounds, SideBounds endBounds, int delay) {
        this.layout = layout;
        this.duration = duration;
        this.startBounds = startBounds;
        this.endBounds = endBounds;
        this.delay = delay;
    }

    @Override
    public final void run() {
        OmniLayout.clearPendingTransition(layout);
        // A ValueAnimator has no target, so the two names only label the int values that readers
        // fetch with getAnimatedValue.
        OmniLayout.setAnimator(layout, ValueAnimator.ofPropertyValuesHolder(new PropertyValuesHolder[] {
                PropertyValuesHolder.ofInt("left side", startBounds.left, endBounds.left),
                PropertyValuesHolder.ofInt("right side", startBounds.right, endBounds.right)
        }));
        // The animator is read back from the layout, so setDuration and start act on the one just
        // stored.
        OmniLayout.getAnimator(layout).setDuration(duration);
        OmniLayout.getAnimator(layout).start();
        OmniLayout.startTransition(layout, duration, delay);
        // Requests a redraw for the new state.
        layout.invalidate();
    }
}
