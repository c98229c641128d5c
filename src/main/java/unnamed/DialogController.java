package unnamed;

import android.content.Context;

/**
 * A dialog queued for a tab: it builds its Dialog2 when shown, hears the result, and is cancelled
 * when dropped unshown.
 */
public interface DialogController {
    Dialog2 createDialog(Context context);

    /** The dialog is dropped without an answer. */
    void cancel();

    /** The shown dialog went away. */
    void onHide();

    /** The user answered; input is the text entered or the chosen tag, if any. */
    void onResult(Dialog2 dialog, String input);
}
