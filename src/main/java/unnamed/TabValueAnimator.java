/*
 * ValueAnimator that starts itself in the constructor, animating ints from start to end with the
 * given duration and interpolator, and reports finished whenever it is not running.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public final class TabValueAnimator extends ValueAnimator implements TabAnimation {
    public final int direction;

    @Override
    public final boolean isFinished() {
        return !isRunning();
    }

    public TabValueAnimator(int duration, int start, int end, int direction, Interpolator interpolator) {
        this.direction = direction;
        setInterpolator(interpolator);
        setDuration((long) duration);
        setIntValues(start, end);
        start();
    }
}
