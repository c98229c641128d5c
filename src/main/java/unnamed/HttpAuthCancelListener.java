/*
 * Forwards a system cancel of the HTTP auth dialog to its owner.
 */
package unnamed;

import android.content.DialogInterface;

final class HttpAuthCancelListener implements DialogInterface.OnCancelListener {
    final HttpAuthDialog dialog;

    HttpAuthCancelListener(HttpAuthDialog owner) {
        super();
        this.dialog = owner;
    }

    @Override  // android.content.DialogInterface$OnCancelListener
    public void onCancel(DialogInterface dialog) {
        // Routing through owner.cancel() makes a cancel end in callback.onCancel, the same as the
        // Cancel button.
        this.dialog.cancel();
    }
}
