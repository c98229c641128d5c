package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Interpolators shared by the app's animations.
 */
public final class Interpolators {
    /** The platform's default animator curve: slow start, faster middle, slow end. */
    public static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /** Fading in: quick at first, settling at the end. */
    public static final Interpolator FADE_IN = new DecelerateInterpolator();
    /** Fading out: slow at first, quick at the end. */
    public static final Interpolator FADE_OUT = new AccelerateInterpolator();

    private Interpolators() {
    }
}
