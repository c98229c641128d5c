/*
 * Describes a tab animation between start and end positions, reading progress from a TabAnimation.
 * The two-argument constructor makes a fading, looping transition with end -1; the four-argument
 * one makes a non-fading one.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

public final class TabTransition {
    private static final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final TabAnimation animation;
    public final int end;
    public final boolean fading;
    public final boolean looping;
    public final int start;

    public TabTransition(int start, TabAnimation animation) {
        this(start, -1, animation, true, true);
    }

    public TabTransition(int start, int end, TabAnimation animation, boolean looping) {
        this(start, end, animation, false, looping);
    }

    private TabTransition(int start, int end, TabAnimation animation, boolean fading, boolean looping) {
        this.fading = fading;
        this.animation = animation;
        this.start = start;
        this.end = end;
        this.looping = looping;
    }

    public final float getFraction() {
        return this.animation.getAnimatedFraction();
    }

    public final int getAlpha() {
        // Fraction 0.4 gives 102, so a fading transition returns 102 and a non-fading one 153.
        int result = (int) (getFraction() * 255.0f);
        return this.fading ? result : 255 - result;
    }

    /**
     * Uses one shared AccelerateDecelerateInterpolator for all instances.
     */
    public static float interpolate(float value) {
        return interpolator.getInterpolation(value);
    }
}
