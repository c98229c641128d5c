package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that can stretch the duration of a scroll.
 */
public final class FastScroller extends Scroller {
    
    /**
     * When set, the next scroll lasts four times as long (at most 800 ms); cleared once it finishes.
     */
    public boolean fastMode;

    public FastScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // limit scroll duration
        final int maxDuration = 800;
        // The 800 ms cap applies in both modes. A 150 ms request becomes 600 ms in fast mode, and
        // 250 ms becomes 800, not 1000.
        int multiplier = fastMode ? 4 : 1;
        duration *= multiplier;
        duration = Math.min(duration, maxDuration);
        super.startScroll(startX, startY, dx, dy, duration);
    }
    
    @Override
    public final boolean computeScrollOffset() {
        boolean running = super.computeScrollOffset();
        // This runs after every poll, so fast mode clears on the first call after the scroll
        // finishes.
        resetFastMode();
        return running;
    }

    /**
     * Restore the normal duration once the scroll has finished.
     */
    private void resetFastMode() {
        if (fastMode && isFinished()) {
            fastMode = false;
        }
    }
    
    @Override
    public final void abortAnimation() {
        super.abortAnimation();
        // Aborting finishes the scroll, so fast mode is cleared here too.
        resetFastMode();
    }
}
