package unnamed;

import android.support.v4.app.Fragment;

/**
 * Asks for a dialog to be shown.
 */
public final class ShowDialogEvent {

    public final Fragment dialog;

    public ShowDialogEvent(Fragment dialog) {
        this.dialog = dialog;
    }
}
