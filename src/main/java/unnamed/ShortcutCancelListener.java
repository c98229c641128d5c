/*
 * On dialog cancel, deletes the shared ShortcutInfo's helper and clears its callback and helper
 * references.
 */
package unnamed;

import android.content.DialogInterface;

public final class ShortcutCancelListener implements DialogInterface.OnCancelListener {
    final ShortcutInfo shortcutState;

    public ShortcutCancelListener(ShortcutInfo shortcutState) {
        this.shortcutState = shortcutState;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ShortcutInfo shortcutState = this.shortcutState;
        shortcutState.helper.delete();
        // With callback null, ShortcutHelper no longer passes titles on.
        shortcutState.callback = null;
        shortcutState.helper = null;
    }
}
