/*
 * Finishes a bottom-bar show or hide animation. It re-enables the animated view and the popup
 * button, hides the bar when the animation ended hidden, resets the bottom margin, then posts a
 * ScrollEvent with the bar's final state before the relayout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.opera.android.bar.BottomNavigationBar;

public final class BottomBarHideAnimationListener implements Animation.AnimationListener {
    final BottomNavigationBar bar;
    final View view;
    /**
     * True when the animation leaves the bar shown; false means the bar ends hidden.
     */
    final boolean visible;
    /**
     * Visibility given to the popup button, used only when the bar ends hidden.
     */
    final int visibility;
    final LinearLayout.LayoutParams params;

    public BottomBarHideAnimationListener(BottomNavigationBar bar, View view, boolean visible, int visibility, LinearLayout.LayoutParams params) {
        this.bar = bar;
        this.view = view;
        this.visible = visible;
        this.visibility = visibility;
        this.params = params;
    }

    @Override
    public final void onAnimationStart(android.view.animation.Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public final void onAnimationEnd(android.view.animation.Animation animation) {
        View v = view;
		v.setEnabled(true);
		BottomNavigationBar.getPopupButton(bar).setEnabled(true);

		// Only the hidden case changes visibility; a shown bar keeps its current visibility.
		if(!visible) {
			bar.setVisibility(View.GONE);
			BottomNavigationBar.getPopupButton(bar).setVisibility(visibility);
		}

		bar.clearAnimation();
		// The margin goes back to 0 before requestLayout, so the next layout places the bar
		// without it.
		params.bottomMargin = 0;
		// Listeners get the final visibility, the expanded state and the bar height, tagged as an
		// animated change.
		EventBus.post(new ScrollEvent(visible, BottomNavigationBar.expandedAndReady(bar), BottomNavigationBar.getBarHeight(bar), ScrollDirection.ANIMATED));
		bar.requestLayout();
		BottomNavigationBar.clearPendingAnimation(bar);
    }
}
