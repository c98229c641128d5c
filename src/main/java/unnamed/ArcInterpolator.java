/*
 * Maps animation time to progress that rises linearly to 1 at split, then dips below 1 along a
 * half sine wave and comes back to 1 at the end. createFor sizes the linear part from a scroll
 * distance and a gradient, and otherwise falls back to a 360 duration with split 0.5.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class ArcInterpolator implements Interpolator {
    public final int duration;
    private final float amplitude;
    private final float split;

    public static ArcInterpolator createDefault() {
        return new ArcInterpolator(360, 0.5f);
    }

    private ArcInterpolator(int duration, float split) {
        this.duration = duration;
        this.split = split;
        this.amplitude = 0.3f;
    }

    @Override
    public final float getInterpolation(float in) {
        // Linear up to the split point, then a sine-shaped dip back to 1
        if (in < this.split) {
            return in / this.split;
        }
        // Past split, t runs from 0 to 1 and the dip is sin(pi*t)*0.3; with split 0.5, an input of
        // 0.75 gives t 0.5 and returns 0.7.
        return 1.0f - (((float) Math.sin(((double) ((in - this.split) / (1.0f - this.split))) * 3.141592653589793d)) * this.amplitude);
    }

    public static ArcInterpolator createFor(float gradient, int scrollPixels) {
        boolean nonNegativeScroll;
        boolean nonNegativeTangent = true;
        float tangent = -gradient;
        if (tangent == 0.0f) {
            return createDefault();
        }
        if (scrollPixels >= 0) {
            nonNegativeScroll = true;
        } else {
            nonNegativeScroll = false;
        }
        if (!(tangent >= 0.0f)) {
            nonNegativeTangent = false;
        }
        if (nonNegativeScroll != nonNegativeTangent) {
            return createDefault();
        }
        // Default when the gradient is zero, the signs differ or the quotient exceeds 180;
        // gradient -2 and scroll 200 give 100, total 280, split about 0.357.
        int duration = (int) (((float) scrollPixels) / tangent);
        if (duration > 180) {
            return createDefault();
        }
        return new ArcInterpolator(duration + 180, ((float) duration) / ((float) (duration + 180)));
    }
}
