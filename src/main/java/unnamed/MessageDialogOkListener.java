/*
 * OK-button listener for message dialogs. It reads the checkbox and prompt views at click time and
 * sends both to the owner's notifyResult.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

final class MessageDialogOkListener implements DialogInterface.OnClickListener {
    final MessageDialog owner;
    final DialogBuilder dialog;

    MessageDialogOkListener(MessageDialog owner, DialogBuilder dialogBuilder) {
        super();
        this.owner = owner;
        this.dialog = dialogBuilder;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        // The checkbox is read even when bindView hid it, so a hidden box reports whatever state
        // the view holds.
        boolean checked = ((CheckBox) this.dialog.findViewById(R.id.checkbox)).isChecked();
        // The prompt field is read for every message dialog, not only InputDialog, so its current
        // text is always the result string.
        String textview = ((TextView) this.dialog.findViewById(R.id.prompt_view))
                .getText().toString();
        this.owner.notifyResult(textview, checked);
        this.dialog.dismiss();
    }
}
