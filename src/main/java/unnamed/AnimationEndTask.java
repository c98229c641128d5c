/*
 * Runnable posted by the animation controller when an expand or collapse animation ends. It clears
 * the view's scroll state, then runs the controller's pending action if one is set, otherwise its
 * default end action.
 */
package unnamed;

import com.opera.android.history.HistoryAdapterView;

final class AnimationEndTask implements Runnable {
    final HistoryAnimationController owner;
    final HistorySectionLayout layout;

    AnimationEndTask(HistoryAnimationController owner, HistorySectionLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void run() {
        HistoryAdapterView.clearScrollState(owner.view);
        if (owner.pendingAction != null) {
            owner.pendingAction.run();
            // Cleared after running so the pending action fires only once; later ends fall back to
            // endAction.
            owner.pendingAction = null;
        } else {
            owner.endAction.run();
        }
    }
}
