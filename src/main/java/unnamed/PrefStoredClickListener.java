/*
 * Shared button listener for PrefStoredDialog. It reports allow or disallow and, when remembering
 * is enabled and the checkbox is ticked, records the answer in settings.
 */
package unnamed;

import android.content.DialogInterface;

final class PrefStoredClickListener implements DialogInterface.OnClickListener {
    final PrefStoredDialog owner;
    final boolean persist;

    PrefStoredClickListener(PrefStoredDialog owner, boolean persist) {
        super();
        this.owner = owner;
        this.persist = persist;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        boolean positive = true;
        // -1 is DialogInterface.BUTTON_POSITIVE. The listener is notified before anything is
        // stored.
        this.owner.notifyListener(which == -1);
        if (this.persist) {
            DialogBuilder dialogBuilder = (DialogBuilder) dialog;
            // The checkbox counts only when the builder enabled it, which PrefStoredDialog does
            // only when both keys are set.
            boolean checkboxChecked = dialogBuilder.checkboxEnabled && dialogBuilder.checkBox.isChecked();
            if (checkboxChecked) {
                PrefStoredDialog dialog2 = this.owner;
                // positive ends up equal to which == -1. In addToPrefSet, true selects sessionKey
                // and false selects persistentKey.
                if (which != -1) {
                    positive = false;
                }
                dialog2.addToPrefSet(positive);
            }
        }
        dialog.dismiss();
    }
}
