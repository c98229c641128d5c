/*
 * Turns each shimmer animator frame into a pixel offset on its ShimmerDrawable, and redraws only
 * when that whole-pixel offset actually changes.
 */
package unnamed;

import android.animation.ValueAnimator;

final class ShimmerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    
    final ShimmerDrawable owner;
    
    ShimmerAnimatorListener(final ShimmerDrawable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        final float position = (Float) animation.getAnimatedValue();
        // Example: a value of 0.5 on a 200-pixel-wide drawable gives an offset of 100.
        final int newOffset = (int) (position * this.owner.getBounds().width());

        if (this.owner.offset != newOffset) {
            this.owner.offset = newOffset;
            this.owner.invalidateSelf();
        }
    }
    
}
