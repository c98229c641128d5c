/*
 * Cancel-button listener for message dialogs. It reports a cancel to the owner and then closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class MessageDialogNegativeListener implements DialogInterface.OnClickListener {
    final DialogBuilder dialog;
    final MessageDialog owner;

    MessageDialogNegativeListener(MessageDialog owner, DialogBuilder dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        ((CheckBox) this.dialog.findViewById(R.id.checkbox)).isChecked();
        // The checkbox state is not passed on, so a cancel carries no checkbox value.
        this.owner.notifyCancel();
        this.dialog.dismiss();
    }
}
