package unnamed;

final class TopControlsScrollListener extends ToggleState {
    final TopControlsController owner;

    TopControlsScrollListener(TopControlsController owner) {
        this.owner = owner;
    }

    @Override
    public final void enable() {
        // The toolbar rests where the resize listener puts it: at the top, or in compact mode
        // the action bar size less the toolbar height below it. For example, 56 and 48 give 8.
        int actionBarOffset = 0;
        SettingsManager settings = AppServices.getSettings();
        if(settings.isCompactLayout()) {
            actionBarOffset = owner.topControls.getActionBarSize() - owner.topControls.getToolbarHeight();
        }

        this.owner.topControls.setOffset(actionBarOffset);
        super.enable();
    }

    @Override
    public final void disable() {
        this.owner.topControls.setOffset(0);
        super.disable();
    }

    @Override
    public final void reset() {
        // Re-applies only when enabled, so a disabled listener stays at offset 0.
        if(this.enabled) {
            this.enable();
        }

    }
}
