package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Decides whether a view animation is worth a hardware layer.
 */
public final class AnimationHelper {
    private AnimationHelper() {
    }

    /**
     * True when the animation fades a view that has overlapping content and no layer of its own:
     * then drawing it once into a layer and fading the layer is cheaper than redrawing each frame.
     */
    public static boolean isAnimating(View view, Animation animation) {
        return view != null && view.getLayerType() == View.LAYER_TYPE_NONE
                && view.hasOverlappingRendering() && changesAlpha(animation);
    }

    private static boolean changesAlpha(Animation animation) {
        if (animation instanceof AlphaAnimation) {
            return true;
        }
        if (animation instanceof AnimationSet) {
            for (Animation child : ((AnimationSet) animation).getAnimations()) {
                if (child instanceof AlphaAnimation) {
                    return true;
                }
            }
        }
        return false;
    }
}
