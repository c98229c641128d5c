/*
 * Animation that passes 1 - f to SwipeRefreshLayout.a, so the value it drives runs from 1 at the
 * start to 0 at the end.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ProgressFadeAnimation extends Animation {
    public ProgressFadeAnimation(SwipeRefreshLayout swiperefreshlayout) {
        layout = swiperefreshlayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        SwipeRefreshLayout.a(layout, (float) 1.0 - f);
    }

    final SwipeRefreshLayout layout;
}
