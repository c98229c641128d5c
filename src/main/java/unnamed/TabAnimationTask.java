package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.opera.android.tabs.tabmenu.TabMenu;

/**
 * The running card transition of the tab menu. It hears the end of the panel's animation and then
 * posts itself, so the last frame is drawn before the panel is put away.
 */
public final class TabAnimationTask implements Runnable, Animation.AnimationListener {
    final TabMenu menu;
    public final TabController2 tab;
    public final Animation animation;
    public final boolean overlayMode;
    public final boolean cardsIn;
    /** The view the end of the transition is posted to. */
    public final View view;
    public boolean cancelled;

    public TabAnimationTask(TabMenu menu, TabController2 tab, Animation animation, boolean overlayMode, boolean cardsIn) {
        this.menu = menu;
        this.tab = tab;
        this.animation = animation;
        this.overlayMode = overlayMode;
        this.cardsIn = cardsIn;
        this.view = menu;
        animation.setAnimationListener(this);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!this.cancelled) {
            this.view.post(this);
        }
    }

    @Override
    public final void run() {
        if (!this.cancelled) {
            TabMenu.finishTransition(this.menu, this);
        }
    }
}
