/*
 * Event-bus subscriber for the bottom navigation bar: a visibility event replays an animation on
 * the bar's controls when the bar wants to be shown, and a start-page selection sets the popup
 * icon.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.opera.android.bar.BottomNavigationBar;

public final class BottomBarEventHandler {
    final BottomNavigationBar bar;

    private BottomBarEventHandler(BottomNavigationBar bar) {
        this.bar = bar;
    }

    /**
     * The byte argument is ignored; it only gives a public route to the private constructor.
     */
    public BottomBarEventHandler(BottomNavigationBar bar, byte unused) {
        this(bar);
    }

    @Subscribe
    public final void onShowBar(VisibilityEvent event) {
        if(BottomNavigationBar.wantsToBeShown(bar)) {
            BottomNavigationBar navigationBar = bar;
		    View controls = navigationBar.findViewById(R.id.controls);
		    Animation animation = AndroidUtils.loadAnimationWithListener(navigationBar.getContext(), controls);
		    // Clearing first stops any running animation, so the new one starts from its beginning
		    // on a visible view.
		    controls.clearAnimation();
		    controls.setVisibility(View.VISIBLE);
		    controls.startAnimation(animation);
        }
    }

    @Subscribe
    public final void onToggleState(StartPageSelection e) {
        // Index 1 turns the popup icon on; any other index turns it off.
        bar.setPopupIcon(e.index == 1);
    }
}
