/*
 * Passes one dialog's result to the native closed-callback. A finished dialog records the
 * suppress-messages choice on the delegate and reports success with the user's input. A started
 * load reports failure with empty input.
 */
package unnamed;

import com.opera.android.op.OperaDialogClosedCallback;

public final class JsDialogCallback implements PageLoadListener {
    final ChromiumJsDialogDelegate owner;
    private final DialogDelegateRef ownerRef;
    private final OperaDialogClosedCallback callback;

    public JsDialogCallback(ChromiumJsDialogDelegate owner, OperaDialogClosedCallback callback) {
        this.owner = owner;
        this.ownerRef = new DialogDelegateRef(this.owner);
        this.callback = callback;
    }

    @Override
    public final void onLoadFinished(String userInput, boolean suppressMessages) {
        // Set before the native callback runs, so the delegate already holds the new choice when
        // the callback is made.
        this.ownerRef.owner.suppressMessages = suppressMessages;
        this.callback.Run(true, userInput);
    }

    @Override
    public final void onLoadStarted() {
        this.callback.Run(false, "");
    }
}
