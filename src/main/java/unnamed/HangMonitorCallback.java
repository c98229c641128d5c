/*
 * Acts on the user's answer to the hang dialog: a kill choice kills the renderer process and runs
 * the dismiss action, and any other choice restarts the hang timeout.
 */
package unnamed;

final class HangMonitorCallback implements ChoiceCallback {
    final TabDialogState state;
    private final ChromiumTabImpl tab;

    public HangMonitorCallback(TabDialogState state, ChromiumTabImpl tab) {
        this.state = state;
        this.tab = tab;
    }

    @Override
    public final void onChoice(int choice) {
        if (choice == HangDialogChoice.KILL) {
            this.tab.killProcess(true);
            this.state.onDismiss.run();
        } else {
            this.tab.restartHangMonitorTimeout();
        }

    }
}
