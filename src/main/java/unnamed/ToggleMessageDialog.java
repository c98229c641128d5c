/*
 * Message dialog without the checkbox whose title and texts are replaced by confirm or alert
 * strings, depending on isConfirm.
 */
package unnamed;

import android.widget.TextView;

public final class ToggleMessageDialog extends MessageDialog {
    private final boolean isConfirm;

    public ToggleMessageDialog(PageLoadListener listener, String title, String message, boolean isConfirm) {
        // Passes false for showCheckbox, so the base binding hides the checkbox.
        super(listener, false, title, message, (byte) 0);
        this.isConfirm = isConfirm;
    }

    @Override
    public final void bindView(DialogBuilder dialogBuilder) {
        super.bindView(dialogBuilder);
        // true selects the confirm strings and false the alert strings. Coming after
        // super.bindView, they replace the base title.
        dialogBuilder.setTitle(this.isConfirm ? R.string.dialog_js_confirm_title : R.string.dialog_js_alert_title);
        ((TextView) dialogBuilder.findViewById(2131624349)).setText(this.isConfirm ? R.string.dialog_js_confirm_message : R.string.dialog_js_alert_message);
        ((TextView) dialogBuilder.findViewById(R.id.checkbox_text)).setText(this.isConfirm ? R.string.dialog_js_diable_dialogs : R.string.dialog_js_disable_alert);
    }
}
