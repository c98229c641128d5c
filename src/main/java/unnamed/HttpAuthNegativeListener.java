/*
 * Cancel-button listener for the HTTP auth dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class HttpAuthNegativeListener implements DialogInterface.OnClickListener {
    final HttpAuthDialog owner;

    HttpAuthNegativeListener(HttpAuthDialog owner) {
        super();
        this.owner = owner;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Reports the cancel before closing, so the callback runs while the dialog is still
        // showing.
        this.owner.cancel();
        dialog.dismiss();
    }
}
