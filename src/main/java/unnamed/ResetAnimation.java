/*
 * Animation that moves the value given to SwipeRefreshLayout.a from SwipeRefreshLayout.l down to
 * zero while passing f to SwipeRefreshLayout.b.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ResetAnimation extends Animation {
    public ResetAnimation(SwipeRefreshLayout swiperefreshlayout) {
        layout = swiperefreshlayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        float f2 = SwipeRefreshLayout.l(layout);
        float f3 = -SwipeRefreshLayout.l(layout);
        // f2 + f3 * f equals l * (1 - f); with l = 40 and f = 0.25 it gives 30.
        SwipeRefreshLayout.a(layout, f2 + f3 * f);
        SwipeRefreshLayout.b(layout, f);
    }

    final SwipeRefreshLayout layout;
}
