/*
 * Exposes fullscreen to the rest of the UI through the SelectionController interface. It reads the
 * session held by its FullscreenVideoController and notifies that controller's observers. Checked
 * means a fullscreen session is active. Enabled means the setting is on and not suspended.
 * clearSelection ends an active session from the app side.
 */
package unnamed;

public final class FullscreenStateHandler implements SelectionController {
    private boolean fullscreenEnabled;
    private boolean suspended;
    final FullscreenVideoController owner;

    FullscreenStateHandler(FullscreenVideoController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isEnabled() {
        return this.fullscreenEnabled && !this.suspended;
    }

    @Override
    public final boolean isChecked() {
        return this.owner.session.controller != null;
    }

    @Override
    public final void setListener(SelectionListener listener) {
        this.owner.observers.addObserver(listener);
    }

    @Override
    public final void clearSelection() {
        if(this.isChecked()) {
            FullscreenSession session = this.owner.session;
            if (session.controller != null) {
                // cancelPendingVisibility also queues the message that leaves immersive mode
                // before the page is told to exit fullscreen.
                session.controller.cancelPendingVisibility();
                session.controller = null;
                session.tab.getWebContents().exitFullscreen();
                session.tab = null;
            }
        }
    }

    @Override
    public final void setSuspended(boolean suspended) {
        this.suspended = suspended;
        // Listeners hear of suspension only while fullscreen is enabled and no session is active,
        // and they receive the inverse: suspended true gives onCheckedChanged(false).
        if(this.fullscreenEnabled && !this.isChecked()) {
            for (SelectionListener listener : (Iterable<SelectionListener>) this.owner.observers) {
                listener.onCheckedChanged(!suspended);
            }
        }

    }

    @Override
    public final void setChecked(boolean checked) {
        // Repeated calls with the same value notify nobody.
        if(this.fullscreenEnabled != checked) {
            this.fullscreenEnabled = checked;
            for (SelectionListener listener : (Iterable<SelectionListener>) this.owner.observers) {
                listener.onCheckedChanged(checked);
            }
        }

    }
}
