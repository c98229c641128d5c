/*
 * Tracks a tab's fullscreen changes. On entry it creates a system UI controller for the tab's view
 * and records whether the page shrinks for top controls. On exit it takes the fullscreen video
 * view out of fullscreen and releases the controller. In both cases it passes the inverse of the
 * mode to the content view and tells every observer the new mode and the recorded shrink flag.
 */
package unnamed;

import org.chromium.content.browser.ContentVideoView;
import org.chromium.content.browser.ContentViewCore;

public final class FullscreenVideoController extends TabObserver {
    public FullscreenStateHandler fullscreenController = new FullscreenStateHandler(this);
    FullscreenSession session = new FullscreenSession();
    final ObserverList observers = new ObserverList();

    @Override
    public final void onFullscreenChanged(ChromiumTabImpl tab, boolean mode) {
        FullscreenSession session = this.session;
        if (mode) {
            session.tab = tab;
            // Cancelling an earlier controller queues its exit-immersive message before the new
            // controller queues its own enter message.
            if (session.controller != null) {
                session.controller.cancelPendingVisibility();
            }
            session.controller = new SystemUiVisibilityController(tab.contentView.a());
            session.fullscreen = tab.contentView.doTopControlsShrinkBlinkSize();
        } else {
            ContentVideoView videoView = ContentVideoView.a();
            if (videoView != null) {
                videoView.a(false);
            }
            if (session.controller != null) {
                session.controller.cancelPendingVisibility();
                session.controller = null;
            }
            session.tab = null;
        }
        ContentViewCore contentView = tab.contentView;
        contentView.a(!mode);
        contentView.b(!mode);
        // On exit this still holds the value from the last entry, because only entering updates
        // it.
        boolean fullscreen = this.session.fullscreen;
        for (SelectionListener listener : (Iterable<SelectionListener>) this.observers) {
            listener.onStateChanged(mode, fullscreen);
        }

    }
}
