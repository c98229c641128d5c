/*
 * AnimationListener for a SwipeRefreshLayout that acts only when an animation ends; start and
 * repeat events are ignored.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;

public final class RefreshEndListener implements android.view.animation.Animation.AnimationListener {
    public RefreshEndListener(SwipeRefreshLayout swiperefreshlayout) {
        layout = swiperefreshlayout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // SwipeRefreshLayout.i is called only when SwipeRefreshLayout.g returns false for the
        // layout.
        if (!SwipeRefreshLayout.g(layout)) {
            SwipeRefreshLayout.i(layout);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    final SwipeRefreshLayout layout;
}
