/*
 * One-shot pre-draw listener. On the next pre-draw pass of view it unregisters itself and then
 * passes callback, position and argument to EventListenerHost.access$1700 on the stored host.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class DeferredPreDrawTask implements ViewTreeObserver.OnPreDrawListener {
    DeferredPreDrawTask(EventListenerHost eventlistenerhost,
            View view, ViewTarget viewTarget, int i, Object obj) {
        outer = eventlistenerhost;
        this.view = view;
        callback = viewTarget;
        position = i;
        argument = obj;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first limits it to one call per registration instead of one per frame.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        EventListenerHost.access$1700(outer, callback, position, argument);
        return true;
    }

    final ViewTarget callback;
    final Object argument;
    final int position;
    final EventListenerHost outer;
    final View view;
}
