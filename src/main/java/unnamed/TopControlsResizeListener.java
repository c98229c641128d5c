/*
 * A toggle that, in compact layout, sets the toolbar offset to the action bar size less the
 * toolbar height while enabled, and back to 0 when disabled. reset re-runs enable only if the
 * toggle is already enabled.
 */
package unnamed;

final class TopControlsResizeListener extends ToggleState {
    final TopControlsController owner;

    TopControlsResizeListener(TopControlsController owner) {
        this.owner = owner;
    }

    @Override
    public final void enable() {
        SettingsManager settings = AppServices.getSettings();
        int overlayHeight;
        if(settings.isCompactLayout()) {
            // For example, 56 and 48 give 8, which goes both to the host as its extra top offset
            // and to the container.
            overlayHeight = this.owner.topControls.getActionBarSize() - this.owner.topControls.getToolbarHeight();
            this.owner.controlsHost.setHeight(overlayHeight);
            this.owner.topControls.setOffset(overlayHeight);
        }

        super.enable();
    }

    @Override
    public final void disable() {
        SettingsManager settings = AppServices.getSettings();
        if(settings.isCompactLayout()) {
            this.owner.controlsHost.setHeight(0);
            this.owner.topControls.setOffset(0);
        }

        super.disable();
    }

    @Override
    public final void reset() {
        if(this.enabled) {
            this.enable();
        }

    }
}
