/*
 * Holds the JavaScript dialog delegate that a dialog callback writes its suppress-messages flag
 * to.
 */
package unnamed;

public final class DialogDelegateRef {
    final ChromiumJsDialogDelegate owner;

    public DialogDelegateRef(ChromiumJsDialogDelegate owner) {
        this.owner = owner;
    }
}
