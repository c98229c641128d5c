/*
 * Pre-draw hook of PreDrawAction. On the first pass it unregisters itself and replaces the
 * one-second timer with an immediate post, so the action fires in a later message rather than
 * inside the draw callback. Returning true lets the draw proceed.
 */
package unnamed;

import android.view.ViewTreeObserver;

final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PreDrawAction action;

    PreDrawListener(PreDrawAction action) {
        this.action = action;
    }
    
    @Override
    public final boolean onPreDraw() {
        action.removePreDrawListener();
        action.handler.removeCallbacks(action.pendingTask);
        action.pendingTask = new PreDrawRunnable(this);
        action.handler.post(action.pendingTask);
        return true;
    }
}
