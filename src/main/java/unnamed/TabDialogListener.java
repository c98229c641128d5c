/*
 * Shows a hang dialog when the current tab's renderer stops responding. It dismisses the tab
 * view's dialog when the renderer responds again or its process is gone.
 */
package unnamed;

import com.opera.android.browser.chromium.ChromiumTabView;

final class TabDialogListener extends TabObserver {
    final TabDialogState state;

    TabDialogListener(TabDialogState state) {
        this.state = state;
    }

    @Override
    public final void onRenderProcessGone(ChromiumTabImpl tab) {
        TabDialogState.dismissDialog(this.state);
    }

    @Override
    public final void onRendererUnresponsive(ChromiumTabImpl tab) {
        ChromiumTabImpl currentTab = this.state.tabManager.window;
        // An unresponsive tab that is not the container's window tab gets no dialog.
        if(currentTab == tab) {
            TabDialogState state = this.state;
            // The host of the tab's URL is passed to the dialog's view factory.
            String host = UrlUtils.getHost2(tab.contentView.b().o());
            ChromiumTabView tabView = state.tabView;
            HangMonitorCallback callback = new HangMonitorCallback(state, tab);
            // Only one hang dialog is shown at a time
            if (tabView.dialog == null) {
                // The user's choice goes through this forwarder to HangMonitorCallback.
                ProgressForwarder listener = new ProgressForwarder(tabView, callback);
                tabView.bridge.showDialog(new TitledViewFactory(tabView, listener, host));
            }
        }

    }

    @Override
    public final void onRendererResponsive() {
        TabDialogState.dismissDialog(this.state);
    }
}
