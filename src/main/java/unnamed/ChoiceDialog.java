/*
 * Two-button dialog controller that reports the user's answer to a ChoiceCallback as a
 * HangDialogChoice value. createDialog builds the dialog and attaches a single ChoiceClickListener
 * to both buttons. The button path, cancel and onResult all end in callback.onChoice.
 */
package unnamed;

import android.content.Context;

public class ChoiceDialog implements DialogController {
    private final int titleRes;
    private final int messageRes;
    private final int positiveRes;
    private final int negativeRes;
    final ChoiceCallback callback;

    public ChoiceDialog(ChoiceCallback callback) {
        // The one-argument form shows no title, the crash message, and reload and ignore buttons.
        this(0, R.string.error_page_crash_message,
                R.string.dialog_reload_tab, R.string.dialog_ignore, callback);
    }

    public ChoiceDialog(int title, int message, int positive, int negative, ChoiceCallback callback) {
        this.titleRes = title;
        this.messageRes = message;
        this.positiveRes = positive;
        this.negativeRes = negative;
        this.callback = callback;
    }

    @Override
    public Dialog2 createDialog(Context context) {
        DialogBuilder result = new DialogBuilder(context);
        // A title resource of 0 means the dialog has no title.
        if (this.titleRes != 0) {
            result.setTitle(this.titleRes);
        }
        result.setMessage(this.messageRes);
        result.setCanceledOnTouchOutside(false);
        // One listener serves both buttons and tells them apart by the which argument it receives.
        ChoiceClickListener listener = new ChoiceClickListener(this);
        result.setPositiveButton(this.positiveRes, listener);
        result.setNegativeButton(this.negativeRes, listener);
        return result;
    }

    @Override
    public final void cancel() {
        // Cancelling reports CANCELLED, as distinct from pressing the negative button.
        this.callback.onChoice(HangDialogChoice.CANCELLED);
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onResult(Dialog2 dialog, String unusedString) {
        // Any result string is ignored and treated as a positive answer, and the dialog is then
        // closed.
        this.callback.onChoice(HangDialogChoice.POSITIVE);
        dialog.dismiss();
    }
}
