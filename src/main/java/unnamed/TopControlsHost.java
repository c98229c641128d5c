/*
 * Implements the toolbar delegate for TopControlsController by working directly on its fields: the
 * two toggles, the overlay layer, the state and the extra top offset. show registers the overlay
 * as a pre-draw listener and marks the state active. setListener binds a tab, points the overlay
 * compositor at its native content view and marks the state ready. Most other methods act only
 * once both have happened. updateVisibility swaps between the real toolbar and the overlay, then
 * resizes the content to match.
 */
package unnamed;

import android.view.ViewTreeObserver;

import org.chromium.content.browser.ContentViewCore;

final class TopControlsHost implements ToolbarDelegate {
    /**
     * Set by setEnabled; while true, onStart leaves the content view alone.
     */
    private boolean suppressed;
    final TopControlsController owner;

    TopControlsHost(TopControlsController owner) {
        this.owner = owner;
    }

    @Override
    public final ToggleState getSelectedTab() {
        return this.owner.scrollListener;
    }

    @Override
    public final ToggleState getCurrentTab() {
        return this.owner.resizeListener;
    }

    @Override
    public final void hide() {
        this.owner.scrollListener.reset();
        this.owner.resizeListener.reset();
    }

    @Override
    public final void show() {
        this.owner.layer.unregister();
        TopControlsOverlay layer = this.owner.layer;
        ViewTreeObserver viewTreeObserver = layer.host.toolbar.getViewTreeObserver();
        // Adding to a ViewTreeObserver that is no longer alive throws, so the overlay is
        // registered only while the observer is alive.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnPreDrawListener(layer);
        }
        // active is one of the conditions isReady needs; ready from setListener is the other flag.
        this.owner.state.active = true;
    }

    @Override
    public final void reset() {
        this.owner.layer.unregister();
        this.updateVisibility(false);
        // After this isReady is false, so updates, offsets and onStart are ignored until show runs
        // again.
        this.owner.state.active = false;
    }

    @Override
    public final void setContainer(ToolbarContainerHolder container) {
        this.owner.topControls = container;
        this.owner.layer.host = container;
    }

    @Override
    public final void setHeight(int height) {
        // Stored first, because setOffsets adds the stored value to the offset it is given.
        this.owner.topControlsOffset = height;
        this.setOffsets(height, this.owner.layer.host.toolbar.getHeight());
    }

    @Override
    public final void update() {
        // With a ready state, scrolling restarts and the controls are re-sent; otherwise the
        // overlay is hidden.
        if(this.owner.state.isReady()) {
            this.owner.state.dispatchScroll(this.owner.isFullscreenEnabled(), true);
        } else {
            this.updateVisibility(false);
        }

    }

    @Override
    public final void setVisible(boolean visible) {
        if(this.owner.state.isReady()) {
            if(visible) {
                TopControlsState state = this.owner.state;
                boolean fullscreenEnabled = this.owner.isFullscreenEnabled();
                // For example, shrink on with fullscreen enabled sends SHOW, and shrink off always
                // sends SHOW.
                if(state.isShrinkEnabled() && !fullscreenEnabled) {
                    state.sendState(TopControlsAction.HIDE, false);
                } else {
                    state.sendState(TopControlsAction.SHOW, false);
                }
            } else {
                this.owner.state.sendState(TopControlsAction.ADJUST, false);
            }
        }

    }

    @Override
    public final void onFullscreenChanged(int mode) {
        // The overlay is shown while fullscreen is checked or enabled, and hidden otherwise.
        this.updateVisibility(this.owner.isFullscreenEnabled());
    }

    @Override
    public final void setListener(ChromiumTabImpl tab) {
        // The tab must be bound first, because the content height, ready flag and dispatchScroll
        // all read state.tab.
        this.owner.state.tab = tab;
        TopControlsOverlay view = this.owner.layer;
        long contentViewCore = tab.contentView.getNativeContentViewCore();
        view.compositor.SetContentLayer(contentViewCore);
        // Content is resized by the toolbar height, animated only outside fullscreen.
        this.owner.state.setContentHeight(this.owner.layer.host.toolbar.getHeight(), !this.owner.isFullscreenEnabled());
        this.owner.state.ready = true;
        // Scrolling restarts without animation on binding, unlike update.
        this.owner.state.dispatchScroll(this.owner.isFullscreenEnabled(), false);
    }

    @Override
    public final void setOffsets(float topControlsOffset, float contentOffset) {
        if(this.owner.state.isReady()) {
            // Offsets are relative to the stored top offset, and the overlay counts as visible
            // when the result is less than it. For example, a stored 8 and an input of -3 give 5,
            // and 5 < 8, so the overlay is shown.
            float newOffset = this.owner.topControlsOffset + topControlsOffset;
            boolean visible = newOffset < (float) this.owner.topControlsOffset;
            TopControlsOverlay view = this.owner.layer;
            view.compositor.OffsetTopControls(newOffset);
            view.compositor.OffsetContent(contentOffset);
            this.updateVisibility(visible);
        }

    }

    @Override
    public final void onStart() {
        if(this.owner.state.isReady() && !this.suppressed) {
            TopControlsState state = this.owner.state;
            ContentViewCore contentView = state.tab.contentView;
            // With shrink on, minus the controls height in pixels is passed, for example 56 gives
            // -56; with shrink off, 0 is passed.
            contentView.a(state.isShrinkEnabled() ? (float) (-contentView.getTopControlsHeightPix()) : 0.0F);
        }

    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.suppressed = enabled;
    }

    @Override
    public final void onStop() {
        this.updateVisibility(false);
    }

    @Override
    public final int getHeight() {
        return this.owner.topControlsOffset;
    }

    @Override
    public final boolean isVisible() {
        return !this.owner.layer.visible;
    }

    private void updateVisibility(boolean visible) {
        TopControlsOverlay view = this.owner.layer;
        // Only a change swaps what is drawn. When visible, the real toolbar is hidden and the
        // overlay refreshed; otherwise the toolbar comes back and the overlay bitmap is dropped.
        if(view.visible != visible) {
            view.visible = visible;
            if(view.visible) {
                view.host.setHidden(true);
                view.refresh(false);
            } else {
                view.host.setHidden(false);
                view.layerBitmap = null;
            }
        }

        // Runs even when nothing changed: content is resized for the toolbar, animated only when
        // the overlay is hidden, and then onStart re-applies the content offset.
        if(this.owner.state.isReady()) {
            int overlayHeight = this.owner.layer.host.toolbar.getHeight();
            TopControlsState state = this.owner.state;
            state.setContentHeight(overlayHeight, !visible);
            this.onStart();
        }

    }
}
