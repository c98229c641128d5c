/*
 * Animation that interpolates a view offset from layout.a to a target and passes 1 - f to
 * SwipeRefreshLayout.b(layout).a, using the same steps as ScrollToOriginAnimation.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ScrollToOriginCopyAnimation extends Animation {
    public ScrollToOriginCopyAnimation(SwipeRefreshLayout swiperefreshlayout) {
        layout = swiperefreshlayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int i;
        // When j reports false the target is k minus the absolute value of layout.b; otherwise it
        // is k.
        if (!SwipeRefreshLayout.j(layout)) {
            i = (int) (SwipeRefreshLayout.k(layout) - Math.abs(layout.b));
        } else {
            i = (int) SwipeRefreshLayout.k(layout);
        }
        // With layout.a = 10, a target of 50 and f = 0.25, j is 20, and only the offset from
        // e(layout)'s current top is applied.
        int j = layout.a + (int) (((float) (i - layout.a)) * f);
        SwipeRefreshLayout.a(layout, j - SwipeRefreshLayout.e(layout).getTop(), false);
        SwipeRefreshLayout.b(layout).a((float) 1.0 - f);
    }

    final SwipeRefreshLayout layout;
}
