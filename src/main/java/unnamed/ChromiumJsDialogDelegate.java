/*
 * Routes the native JavaScript dialog manager's alert, confirm, before-unload and prompt requests
 * to the tab view's bridge, and passes cancel and answer calls on to it too. Each Run method wraps
 * the native closed-callback in a JsDialogCallback that points back here. When the user closes a
 * dialog, that callback records the suppress-messages choice on this object, and the native side
 * reads it through GetSuppressMessages.
 */
package unnamed;

import com.opera.android.browser.chromium.ChromiumTabView;
import com.opera.android.op.NativeJavaScriptDialogManagerDelegate;
import com.opera.android.op.OperaDialogClosedCallback;

public final class ChromiumJsDialogDelegate extends NativeJavaScriptDialogManagerDelegate {

    private final ChromiumTabView tabView;
    /**
     * Written by JsDialogCallback when a dialog finishes, and it keeps that value until another
     * dialog finishes.
     */
    boolean suppressMessages = false;

    public ChromiumJsDialogDelegate(ChromiumTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public final void CancelActiveAndPendingDialogs() {
        this.tabView.bridge.cancelDialogs();
    }

    @Override
    public final void RunAlertDialog(String origin, String message, OperaDialogClosedCallback onClosed) {
        // A new callback is made per dialog, so each native closed-callback runs only for its own
        // dialog.
        this.tabView.bridge.showAlertDialog(new JsDialogCallback(this, onClosed), origin, message);
    }

    @Override
    public final void RunConfirmDialog(String origin, String message, OperaDialogClosedCallback onClosed) {
        this.tabView.bridge.showConfirmDialog(new JsDialogCallback(this, onClosed), origin, message);
    }

    @Override
    public final void RunBeforeUnloadDialog(String message, boolean isReload, OperaDialogClosedCallback onClosed) {
        this.tabView.bridge.showBeforeUnloadDialog(new JsDialogCallback(this, onClosed), message, isReload);
    }

    @Override
    public final void RunPromptDialog(String origin, String message, String prompt, OperaDialogClosedCallback onClosed) {
        this.tabView.bridge.showPromptDialog(new JsDialogCallback(this, onClosed), origin, message, prompt);
    }

    @Override
    public final void HandleJavaScriptDialog(boolean success, String userInput) {
        this.tabView.bridge.handleDialog(success, userInput);
    }

    @Override
    public final boolean GetSuppressMessages() {
        return suppressMessages;
    }
}
