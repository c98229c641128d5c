/*
 * Routes Chromium tab delegate callbacks to the host: closing calls the controller's stopAll,
 * activating calls reloadTab, and the fullscreen query reads the host's selection controller.
 * Offset navigation is done here when possible.
 */
package unnamed;

import org.chromium.content_public.browser.NavigationController;

public final class TabContentsDelegate extends TabContentsDelegate2 {
    final ChromiumTabHost tab2;

    @Override
    public final void closeContents() {
        this.tab2.listener.stopAll();
    }

    @Override
    public final boolean onGoToEntryOffset(int offset) {
        NavigationController navigationController = tab2.contentView.b().a();
        boolean shouldContinue;
        // When a(offset) holds, b(offset) is called and false is returned. Otherwise nothing is
        // done here and true is returned.
        if (navigationController.a(offset)) {
            navigationController.b(offset);
            shouldContinue = false;
        } else {
            shouldContinue = true;
        }
        return shouldContinue;
    }

    @Override
    public final void activateContents() {
        tab2.listener.reloadTab();
    }

    @Override
    public final boolean isFullscreenForTabOrPending() {
        return tab2.fullscreenController.isChecked();
    }

    public TabContentsDelegate(ChromiumTabHost tab) {
        super(tab);
        this.tab2 = tab;
    }
}
