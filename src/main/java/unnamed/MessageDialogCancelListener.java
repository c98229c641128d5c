/*
 * Forwards a system cancel of a message dialog to the owner's notifyCancel.
 */
package unnamed;

import android.content.DialogInterface;

final class MessageDialogCancelListener implements DialogInterface.OnCancelListener {
    final MessageDialog owner;

    MessageDialogCancelListener(MessageDialog owner) {
        super();
        this.owner = owner;
    }

    @Override  // android.content.DialogInterface$OnCancelListener
    public void onCancel(DialogInterface dialog) {
        // This calls notifyCancel directly, the same path as cancel().
        this.owner.notifyCancel();
    }
}
