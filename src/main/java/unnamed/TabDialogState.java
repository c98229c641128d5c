/*
 * Shared context for the hang dialog: the tab container, the tab view whose dialog field holds the
 * open dialog, and the action run after a kill.
 */
package unnamed;

import com.opera.android.browser.chromium.ChromiumTabView;

final class TabDialogState {
    final TabContainer tabManager;
    final ChromiumTabView tabView;
    final Runnable onDismiss;

    static void dismissDialog(TabDialogState state) {
        ChromiumTabView tabView = state.tabView;
        // With no dialog open this does nothing; clearing the field lets the next hang show a new
        // dialog.
        if (tabView.dialog != null) {
            tabView.dialog.dismiss();
            tabView.dialog = null;
        }
    }

    public TabDialogState(TabContainer tabManager, ChromiumTabView tabView, Runnable onDismiss) {
        this.tabManager = tabManager;
        this.tabView = tabView;
        this.onDismiss = onDismiss;
    }
}
