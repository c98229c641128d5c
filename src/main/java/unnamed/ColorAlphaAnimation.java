/*
 * Animation that sets the alpha of the object returned by SwipeRefreshLayout.b, moving it linearly
 * from startAlpha to endAlpha.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ColorAlphaAnimation extends Animation {
    public ColorAlphaAnimation(SwipeRefreshLayout swiperefreshlayout, int i, int j) {
        layout = swiperefreshlayout;
        startAlpha = i;
        endAlpha = j;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        // With start 76, end 255 and f = 0.5, the alpha is (int)(76 + 179 * 0.5) = 165.
        SwipeRefreshLayout.b(layout).setAlpha((int) ((float) startAlpha + (float) (endAlpha - startAlpha) * f));
    }

    final int endAlpha;
    final SwipeRefreshLayout layout;
    final int startAlpha;
}
