/*
 * Message dialog with the checkbox shown that hides one further view after the base binding.
 */
package unnamed;

import android.view.View;

public final class PersistentMessageDialog extends MessageDialog {

    public PersistentMessageDialog(PageLoadListener listener, String title, String message) {
        super(listener, true, title, message, (byte) 0);
    }

    @Override
    public final void bindView(DialogBuilder dialogBuilder) {
        super.bindView(dialogBuilder);
        // Hidden after super.bindView, so this visibility wins over anything the base set.
        dialogBuilder.findViewById(2131624349).setVisibility(View.GONE);
    }
}
