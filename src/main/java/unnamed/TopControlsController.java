/*
 * Decides whether the top controls are shown, hidden or adjusted, based on page-load events and
 * fullscreen changes, and sends the result through TopControlsState to the tab's content view.
 * ADJUST passes both show and hide. While fullscreen is checked or enabled on the delegate, every
 * requested action is replaced by SHOW. The controls host, chosen at construction, does the
 * drawing, and it is stopped whenever no usable tab or ready state exists.
 */
package unnamed;

public final class TopControlsController extends TabObserver implements SelectionListener {
    ToolbarContainerHolder topControls;
    final ToggleState scrollListener;
    final ToggleState resizeListener;
    public final ToolbarDelegate controlsHost;
    final TopControlsState state;
    final TopControlsOverlay layer;
    private final SelectionController fullscreenDelegate;
    /**
     * Extra top offset set through the host's setHeight; it is 0 until set and again after compact
     * mode is disabled.
     */
    int topControlsOffset;

    public TopControlsController(boolean isHoneyComb, SelectionController fullscreenDelegate) {
        this.scrollListener = new TopControlsScrollListener(this);
        this.resizeListener = new TopControlsResizeListener(this);
        this.topControlsOffset = 0;
        // With the flag set every host call does nothing; otherwise TopControlsHost works directly
        // on this controller's fields.
        this.controlsHost = isHoneyComb ? new NoOpTopControlsHost() : new TopControlsHost(this);
        this.state = new TopControlsState();
        this.layer = new TopControlsOverlay();
        this.fullscreenDelegate = fullscreenDelegate;
    }

    @Override
    public final void onPageLoaded(ChromiumTabImpl tab, String url, boolean success) {
        // Unsuccessful loads are ignored here; only main-frame failures are handled, in
        // onPageLoadFailed.
        if(success) {
            this.applyTabState(tab, TopControlsAction.ADJUST, false);
        }

    }

    @Override
    public final void onPageLoadFailed(ChromiumTabImpl tab, boolean mainFrame, String validatedUrl) {
        if(mainFrame) {
            this.applyTabState(tab, TopControlsAction.ADJUST, true);
        }

    }

    @Override
    public final void onCommitted(ChromiumTabImpl tab, boolean mainFrame) {
        // Only a main-frame commit that is still loading hides the controls, and scrollDown is
        // true only when shrink is off. isShrinkEnabled is true whenever the state is not ready,
        // so an unready state always takes the first branch.
        if(mainFrame && tab.loading && this.state.isShrinkEnabled()) {
            this.applyTabState(tab, TopControlsAction.HIDE, false);
        } else if(mainFrame && tab.loading) {
            this.applyTabState(tab, TopControlsAction.HIDE, true);
        }

    }

    @Override
    public final void onProvisionalLoadStarted(ChromiumTabImpl tab, boolean mainFrame, String validatedUrl) {
        // Same choice as onCommitted, without the loading check.
        if(mainFrame && this.state.isShrinkEnabled()) {
            this.applyTabState(tab, TopControlsAction.HIDE, false);
        } else if(mainFrame) {
            this.applyTabState(tab, TopControlsAction.HIDE, true);
        }

    }

    @Override
    public final void onRenderViewReady(ChromiumTabImpl tab) {
        // Events for other tabs are ignored; readiness tracks only the tab the host bound in
        // setListener.
        if(this.state.isTab(tab)) {
            this.state.ready = true;
        }

    }

    @Override
    public final void onRenderProcessGone(ChromiumTabImpl tab) {
        if(this.state.isTab(tab)) {
            this.state.ready = false;
            this.controlsHost.onStop();
        }

    }

    @Override
    public final void onStateChanged(boolean enable, boolean enableOverlay) {
        // Entering fullscreen shows the controls. Leaving with the shrink flag first hides them
        // with scrollDown, then always adjusts.
        if(enable) {
            this.applyState(TopControlsAction.SHOW, enableOverlay);
        } else {
            if(enableOverlay) {
                this.applyState(TopControlsAction.HIDE, true);
            }

            this.applyState(TopControlsAction.ADJUST, false);
        }

    }

    @Override
    public final void onCheckedChanged(boolean selected) {
        // For example, setChecked(false) sends HIDE then ADJUST, but if a session is still active
        // both become SHOW through applyState.
        if(selected) {
            this.applyState(TopControlsAction.SHOW, true);
        } else {
            this.applyState(TopControlsAction.HIDE, true);
            this.applyState(TopControlsAction.ADJUST, false);
        }

    }

    private void applyState(int action, boolean scrollDown) {
        // With no ready state the host is stopped and nothing is sent.
        if(!this.state.isReady()) {
            this.controlsHost.onStop();
        } else if(!this.isFullscreenEnabled()) {
            this.state.sendState(action, scrollDown);
        } else {
            this.state.sendState(TopControlsAction.SHOW, scrollDown);
        }

    }

    private void applyTabState(ChromiumTabImpl tab, int action, boolean scrollDown) {
        // Unlike applyState, this targets the event's tab and needs only its content view and the
        // object b() returns, not a ready state.
        if(tab.contentView == null || tab.contentView.b() == null) {
            this.controlsHost.onStop();
        } else if(!this.isFullscreenEnabled()) {
            TopControlsState.sendStateTo(tab, action, scrollDown);
        } else {
            TopControlsState.sendStateTo(tab, TopControlsAction.SHOW, scrollDown);
        }

    }

    final boolean isFullscreenEnabled() {
        // True while a session is active or while the fullscreen setting is on and not suspended.
        return this.fullscreenDelegate.isChecked() || this.fullscreenDelegate.isEnabled();
    }
}
