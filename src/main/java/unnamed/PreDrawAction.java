/*
 * Lets ScrollButtonController swap tab states once the view tree is ready. The action fires on the
 * next pre-draw pass, or after the base one-second delay if no pass comes or the observer is dead.
 * Firing hides the owner's current container and installs the queued state. A recalculating cancel
 * instead restores the current session's view and reactivates the container.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * Waits for the next pre-draw pass of the observed view tree and then fires
 * the action from a posted message.
 */
final class PreDrawAction extends DelayedAction {
    final ScrollButtonController owner;
    final TabState state2;
    final ViewTreeObserver observer;

    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    PreDrawAction(ScrollButtonController owner, TabState queuedSession,
            ViewTreeObserver observer, TabState currentSession) {
        super(owner, queuedSession);
        this.owner = owner;
        this.observer = observer;
        this.state2 = currentSession;
        // If the observer is already dead, no listener is added and only the base delay can fire
        // the action.
        if (observer.isAlive()) {
            preDrawListener = new PreDrawListener(this);
            observer.addOnPreDrawListener(preDrawListener);
        }
    }
    
    @Override
    public final void cancel(boolean recalculate) {
        // The base cancel drops the timer and marks the action cancelled before the listener is
        // detached, so neither path can fire later.
        super.cancel(recalculate);
        removePreDrawListener();
        if (recalculate) {
            owner.hideView(state2.session);
            owner.activateTarget(owner.state.tabContainer);
        }
    }

    @Override
    protected final void onFire() {
        owner.hideTarget(owner.state.tabContainer);
        owner.setState(state);
        owner.transition = null;
    }

    final void removePreDrawListener() {
        if (preDrawListener != null) {
            // Removing a listener from a dead observer throws, so removal happens only while the
            // observer is alive. The field is cleared either way, so repeat calls do nothing.
            if (observer.isAlive())
                observer.removeOnPreDrawListener(preDrawListener);
            preDrawListener = null;
        }
    }
}
