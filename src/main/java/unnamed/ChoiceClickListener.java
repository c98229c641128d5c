/*
 * Click listener shared by both buttons of a ChoiceDialog; it turns the pressed button into a
 * HangDialogChoice value.
 */
package unnamed;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
    final ChoiceDialog owner;

    ChoiceClickListener(ChoiceDialog owner) {
        super();
        this.owner = owner;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // A which of -1 is DialogInterface.BUTTON_POSITIVE; any other button, including neutral,
        // is reported as NEGATIVE.
        this.owner.callback.onChoice((which == -1 ? HangDialogChoice.POSITIVE : HangDialogChoice.NEGATIVE));
        dialog.dismiss();
    }
}
