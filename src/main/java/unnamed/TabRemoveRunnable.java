/*
 * Posted by TabFadeOutListener; removes the faded view from its container and from the container's
 * animating views, using the listener's fields.
 */
package unnamed;

import com.opera.android.bar.tablet.TabletTabBar$Container;

final class TabRemoveRunnable implements Runnable {
    final TabFadeOutListener listener;

    TabRemoveRunnable(TabFadeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.container.removeView(this.listener.view);
        TabletTabBar$Container.getAnimatingViews(this.listener.container).remove(this.listener.view);
    }
}
