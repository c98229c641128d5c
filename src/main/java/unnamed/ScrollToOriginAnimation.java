/*
 * Animation that moves a view from offset layout.a toward a target offset, while passing 1 - f to
 * SwipeRefreshLayout.b(layout).a.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ScrollToOriginAnimation extends Animation {
    public ScrollToOriginAnimation(SwipeRefreshLayout swiperefreshlayout) {
        layout = swiperefreshlayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int i;
        // The target is k, reduced by the absolute value of layout.b only when j returns false.
        if (!SwipeRefreshLayout.j(layout)) {
            i = (int) (SwipeRefreshLayout.k(layout) - Math.abs(layout.b));
        } else {
            i = (int) SwipeRefreshLayout.k(layout);
        }
        // With layout.a = 0, a target of 64 and f = 0.5, j is 32. The difference from the current
        // top of e(layout) is passed, so the move is relative.
        int j = layout.a + (int) (((float) (i - layout.a)) * f);
        SwipeRefreshLayout.a(layout, j - SwipeRefreshLayout.e(layout).getTop(), false);
        SwipeRefreshLayout.b(layout).a(1.0F - f);
    }

    final SwipeRefreshLayout layout;
}
