/*
 * Animation that forwards its interpolated time f unchanged to SwipeRefreshLayout.b, driving that
 * value from 0 at the start to 1 at the end.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ProgressScaleAnimation extends Animation {
    public ProgressScaleAnimation(SwipeRefreshLayout swiperefreshlayout) {
        layout = swiperefreshlayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        SwipeRefreshLayout.b(layout, f);
    }

    final SwipeRefreshLayout layout;
}
