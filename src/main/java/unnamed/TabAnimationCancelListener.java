/*
 * Animation listener that cancels an animation as it starts when the tab view is not visible; its
 * end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.opera.android.bar.tablet.TabletTabBar;

public final class TabAnimationCancelListener implements Animation.AnimationListener {
    final TabletTabBar bar;
    final View view;

    public TabAnimationCancelListener(TabletTabBar bar, View view) {
        this.bar = bar;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Both INVISIBLE and GONE views cancel; only VISIBLE lets the animation run.
        if(this.view.getVisibility() != View.VISIBLE) {
            animation.cancel();
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
