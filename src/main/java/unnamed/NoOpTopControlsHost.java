/*
 * A ToolbarDelegate that does nothing, chosen by TopControlsController when its constructor flag
 * is set. Every void method is empty, the height is 0 and visibility is false. Each tab getter
 * returns a fresh ToggleState, so callers never get null and no two calls share one instance.
 */
package unnamed;

final class NoOpTopControlsHost implements ToolbarDelegate {
    @Override
    public final ToggleState getSelectedTab() {
        return new ToggleState();
    }

    @Override
    public final ToggleState getCurrentTab() {
        return new ToggleState();
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void show() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setContainer(ToolbarContainerHolder container) {
    }

    @Override
    public final void update() {
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    @Override
    public final void onFullscreenChanged(int mode) {
    }

    @Override
    public final void setListener(ChromiumTabImpl tab) {
    }

    @Override
    public final void setHeight(int height) {
    }

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final void setOffsets(float offset, float minOffset) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final void onStop() {
    }
}
