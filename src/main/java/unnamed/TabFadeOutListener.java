/*
 * Ends a tab view's fade-out: it makes the view invisible and posts a TabRemoveRunnable to the
 * container, which removes the view later.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.opera.android.bar.tablet.TabletTabBar$Container;

public final class TabFadeOutListener implements Animation.AnimationListener {
    final TabletTabBar$Container container;
    final View view;

    public TabFadeOutListener(TabletTabBar$Container container, View view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's space until the posted removal runs.
        this.view.setVisibility(View.INVISIBLE);
        // Posting moves removeView to after this callback returns, instead of changing the
        // container's children inside it.
        this.container.post(new TabRemoveRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
